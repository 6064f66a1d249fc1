/*
 * Releases the eraser helper, clears the feature render and sends message code 4 to the render
 * view's handler; any throwable is printed and swallowed.
 */
package app.editlocal.task;

import android.os.Handler;

import app.editlocal.upload.helper.EraserHelper;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class ClearRenderTask implements Runnable {
    public final EditLocalActivity activity;

    @Override
    public final void run() {
        try {
            EraserHelper.instance.release();
            activity.binding.featureRenderView.getFeatureRender().clear();
            Handler handler = activity.binding.featureRenderView.handler;
            // With no handler yet the message step is skipped, but the release and the clear have
            // already run.
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(4));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ClearRenderTask(EditLocalActivity activity) {
        this.activity = activity;
    }
}
