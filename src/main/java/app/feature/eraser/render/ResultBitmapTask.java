package app.feature.eraser.render;

import android.graphics.Bitmap;
import android.util.Log;

import app.callback.ResultCallback;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.gl.FrameBuffer;
import app.asset.GlUtil;

public final class ResultBitmapTask implements Runnable {
    public final FeatureRenderView view;
    public final ResultCallback callback;

    @Override
    public final void run() {
        FeatureRenderView featureRenderView = this.view;
        ResultCallback resultCallback = this.callback;
        HairFeatureFragment hairFeatureFragment;
        try {
            Bitmap bitmap;
            int index = featureRenderView.selector.getSelectedIndex();
            // Index -1 means nothing is selected; the callback still fires, with null.
            if (index == -1) {
                resultCallback.onCallback(null);
                return;
            }
            hairFeatureFragment = featureRenderView.hairFeatureFragment;
            FrameBuffer[] frameBufferArr = hairFeatureFragment.frameBuffers;
            // An index out of range or an empty slot also yields a null bitmap rather than an
            // error.
            if (frameBufferArr == null || index < 0 || index >= frameBufferArr.length || frameBufferArr[index] == null) {
                bitmap = null;
            } else {
                // Read the selected frame buffer's pixels into a bitmap
                hairFeatureFragment.frameBuffers[index].bind();
                FrameBuffer frameBuffer = hairFeatureFragment.frameBuffers[index];
                bitmap = GlUtil.readBitmap(frameBuffer.width, frameBuffer.height, false);
                hairFeatureFragment.frameBuffers[index].unbind();
            }
            resultCallback.onCallback(bitmap);
        } catch (Exception e) {
            Exception exception = e;
            Log.e(FeatureRenderView.TAG, "Local getResultBitmap: ", exception);
        }
    }

    public ResultBitmapTask(FeatureRenderView featureRenderView, ResultCallback resultCallback) {
        this.view = featureRenderView;
        this.callback = resultCallback;
    }
}
