package app.editlocal.eraser;

import android.os.Handler;

import app.editlocal.upload.helper.EraserHelper;
import c.l.a.n.f.k0.segment.Segment;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

/**
 * The eraser menu's side of EraserHelper: an undone stroke puts the mask from before it back, a
 * redone one the mask after it, on the render thread, and the canvas is drawn again.
 */
public class EraserMenuCallback implements EraserHelper.EraserCallback, EraserHelper.HistoryListener {
    public final EraserEditLocalMenu menu;

    public EraserMenuCallback(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemAdded(Segment segment) {
        showMask(segment.afterTextureId);
    }

    @Override
    public void onItemRemoved(Segment segment) {
        showMask(segment.beforeTextureId);
    }

    public void showMask(int textureId) {
        FeatureRenderView view = menu.activityBinding.featureRenderView;
        Handler handler = view.handler;
        handler.post(() -> {
            EraserHelper.instance.cachedTexture2Id = textureId;
            view.requestRender();
        });
    }
}
