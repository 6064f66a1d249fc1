package app.privivia;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * Once the preview surface is laid out, sizes it to the project's aspect ratio inside the room it
 * was given.
 */
public final class SurfaceSetupRunnable implements Runnable {
    public final PriviViaActivity activity;

    public SurfaceSetupRunnable(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RenderSurfaceView view = activity.binding.surfaceView;
        float aspect = activity.project.width / (float) activity.project.height;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) Math.min(view.getWidth(), view.getHeight() * aspect);
        params.height = (int) (params.width / aspect);
        view.setLayoutParams(params);
    }
}
