package app.editlocal.eraser;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.View;

import app.editlocal.upload.filter.EraserFilter;
import app.feature.eraser.render.HairFeatureFragment;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

/**
 * The eraser menu's touch handler on the touch layer: one drag is one stroke. Down starts it, each
 * point moves the brush cursor and magnifier and hands the point, mapped into the user layer, to
 * the eraser filter; up ends it, so the renderer records it for undo.
 */
public final class EraserTouchListener implements View.OnTouchListener {
    public final EraserEditLocalMenu menu;

    public EraserTouchListener(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!menu.ready) {
            return false;
        }
        FeatureRenderView view = menu.activityBinding.featureRenderView;
        HairFeatureFragment render = view.getFeatureRender();
        PointF point = new PointF(event.getX(), event.getY());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            menu.setCirclesHidden(false);
            menu.updateCirclePositions(point.x, point.y);
            EraserEditLocalMenu.adjustMenuLayout(menu, point);
            PointF layerPoint = EraserEditLocalMenu.mapScreenToLayer(menu, point);
            // Screen pixels per layer width, measured along a 100 px step of the finger.
            PointF step = EraserEditLocalMenu.mapScreenToLayer(menu, new PointF(point.x + 100, point.y));
            float ratio = (float) menu.userLayer.width / menu.userLayer.height;
            float scale = 100 / (float) Math.hypot(step.x - layerPoint.x, (step.y - layerPoint.y) / ratio);
            PointF magnifierPoint = menu.toNormalizedPos(point);
            boolean start = action == MotionEvent.ACTION_DOWN;
            view.handler.post(() -> {
                EraserFilter filter = render.eraserFilter;
                if (filter == null) {
                    return;
                }
                render.strokeStarted |= start;
                filter.scale = scale;
                filter.setRadius(menu.eraserSize);
                GLES20.glUniform1f(filter.ratioLocation, ratio);
                filter.setCurrPoint(layerPoint);
                menu.activityBinding.magnifierView.draw(magnifierPoint, false);
                view.requestRender();
            });
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            menu.setCirclesHidden(true);
            view.handler.post(() -> {
                if (render.eraserFilter == null) {
                    return;
                }
                render.strokeFinished = true;
                render.eraserFilter.reset();
                menu.activityBinding.magnifierView.draw(null, true);
                view.requestRender();
            });
        }
        return true;
    }
}
