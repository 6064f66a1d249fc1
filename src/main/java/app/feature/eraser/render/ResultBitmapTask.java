package app.feature.eraser.render;

import app.callback.ResultCallback;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

/**
 * Runs on the render thread: hands the callback to the render state, which calls it once with the
 * canvas of the next frame, and asks for that frame.
 */
public final class ResultBitmapTask implements Runnable {
    public final FeatureRenderView view;
    public final ResultCallback callback;

    @Override
    public final void run() {
        view.featureFragment.bitmapCallback = callback;
        view.requestRender();
    }

    public ResultBitmapTask(FeatureRenderView featureRenderView, ResultCallback resultCallback) {
        this.view = featureRenderView;
        this.callback = resultCallback;
    }
}
