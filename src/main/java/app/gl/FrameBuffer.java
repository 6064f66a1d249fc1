/*
 * Provides an off-screen render target. bind builds a framebuffer on demand, with an RGBA texture
 * of the asked size as its colour attachment and, optionally, a 16-bit depth renderbuffer. It then
 * sends drawing and the viewport to that framebuffer. getTextureId hands the texture to later
 * passes, unbind returns drawing to the default framebuffer, and release frees the GL objects.
 * Every call needs a GL context current on the calling thread.
 */
package app.gl;

import android.opengl.GLES20;

/**
 * A plain framebuffer with one colour texture (and a depth buffer when asked). bind creates it on
 * first use or when the size changes, then makes it the draw target.
 */
public class FrameBuffer {
    /**
     * Each GL name sits in a one-element array because the glGen and glDelete calls take arrays; 0
     * means the object is not made yet.
     */
    private final int[] framebuffer = new int[1];
    private final int[] texture = new int[1];
    private final int[] depth = new int[1];
    public int width;
    public int height;

    public void bind(int width, int height, boolean withDepth) {
        // Only a missing framebuffer or a new size rebuilds; for example, bind(1080, 1920, ...)
        // after a 720x1280 target deletes the old objects and makes new ones, while a repeat with
        // the same size just rebinds.
        if (framebuffer[0] == 0 || width != this.width || height != this.height) {
            release();
            this.width = width;
            this.height = height;
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            // Allocates storage with no pixel data. The linear filtering and edge clamping below
            // let the texture be sampled at any scale without wrapping around.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glGenFramebuffers(1, framebuffer, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
            if (withDepth) {
                GLES20.glGenRenderbuffers(1, depth, 0);
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depth[0]);
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, depth[0]);
            }
        }
        // Runs on every call, so the viewport matches this target even if other code changed it
        // since the last bind.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glViewport(0, 0, width, height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTextureId() {
        return texture[0];
    }

    /** Deletes the texture, depth buffer and framebuffer; a later bind makes new ones. */
    public void release() {
        if (framebuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            GLES20.glDeleteTextures(1, texture, 0);
            GLES20.glDeleteRenderbuffers(1, depth, 0);
        }
        // Zeroing the names lets the next bind rebuild and makes a second release do nothing.
        framebuffer[0] = texture[0] = depth[0] = 0;
    }
}
