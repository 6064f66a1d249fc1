/*
 * Reacts to the magnifier's surface being created. When the view has no surface yet, the new
 * surface is handed to it; otherwise a ClearTask is posted to the edit surface view's handler,
 * which calls draw on the view. Size changes and destruction are ignored.
 */
package c.l.a.n.f.k0.view;

import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import app.cartoon.core.view.EditSurfaceView;

import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;

public class MagnifierSurfaceCallback implements SurfaceHolder.Callback {
    public final MagnifierView view;

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    }

    public MagnifierSurfaceCallback(MagnifierView magnifierView) {
        this.view = magnifierView;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        MagnifierView magnifierView = this.view;
        // Only a view without a surface receives the holder's surface; later creations do not
        // replace it.
        if (magnifierView.surface == null) {
            magnifierView.setSurface(surfaceHolder.getSurface());
            return;
        }
        // Surface already set up: redraw on the render handler
        EditSurfaceView editSurfaceView = magnifierView.editSurfaceView;
        // Nothing is posted while no edit surface view or handler exists yet.
        if (editSurfaceView != null) {
            ClearTask clearTask = new ClearTask(this);
            Handler handler = editSurfaceView.handler;
            if (handler != null) {
                handler.post(clearTask);
            }
        }
    }
}
