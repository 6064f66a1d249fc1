/*
 * Copies the pixels of one ping-pong framebuffer from the haircut view's shared RenderState into a
 * Bitmap and passes it to a callback; the buffer index comes from the view's surface, and the task
 * is built to be posted as a Runnable.
 */
package app.haircut.render;

import android.graphics.Bitmap;
import android.util.Log;

import app.callback.ResultCallback;

import com.calvinia.cartoon.feature.haircut.render.HairFeatureRenderView;

import app.gl.FrameBuffer;
import app.asset.GlUtil;

import java.util.Objects;

public final class BitmapReadTask implements Runnable {
    public final HairFeatureRenderView renderView;
    public final ResultCallback callback;

    @Override
    public final void run() {
        HairFeatureRenderView renderView = this.renderView;
        ResultCallback callback = this.callback;

        Objects.requireNonNull(renderView);
        try {
            int index = renderView.surfaceView.getFrameIndex();
            Bitmap bitmap = null;
            // An index of -1 is passed on to the callback as null, and no buffer is touched.
            if (index == -1) {
                callback.onCallback(null);
            } else {
                RenderState renderState = renderView.renderState;
                FrameBuffer[] buffers = renderState.pingPongBuffers;
                // An index outside the array, or a missing buffer, leaves bitmap null, and null is
                // still delivered.
                if (buffers != null && index >= 0 && index < buffers.length && buffers[index] != null) {
                    buffers[index].bind(buffers[index].width, buffers[index].height, false);
                    FrameBuffer buffer = renderState.pingPongBuffers[index];
                    bitmap = GlUtil.readBitmap(buffer.width, buffer.height, false);
                    renderState.pingPongBuffers[index].unbind();
                }
                callback.onCallback(bitmap);
            }
        } catch (Exception e) {
            Log.e(HairFeatureRenderView.TAG, "Local getResultBitmap: ", e);
        }
    }

    public BitmapReadTask(HairFeatureRenderView renderView, ResultCallback callback) {
        this.renderView = renderView;
        this.callback = callback;
    }
}
