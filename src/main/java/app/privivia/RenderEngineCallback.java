package app.privivia;

import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Told by the renderer on the GL thread once it has loaded the template's dispersion: the
 * editor's own dispersion is reapplied after that frame (RefreshSaberAfterTask).
 */
public final class RenderEngineCallback implements Runnable {
    public final PriviViaActivity activity;

    public RenderEngineCallback(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler handler = activity.binding.surfaceView.renderHandler;
        if (handler != null) {
            handler.post(new RefreshSaberAfterTask(this));
        }
    }
}
