/*
 * Stand-in for the encoder's input surface as a render target (part of the MP4 encoder stand-in,
 * VideoExportTask): there is no encoder, so a frame drawn into it goes to the default framebuffer
 * of the export's GL context and is not kept.
 */
package app.media.video.gl;

import android.opengl.GLES20;

public class SurfaceTarget extends RenderTarget {
    public SurfaceTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void unbind() {
    }
}
