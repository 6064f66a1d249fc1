/*
 * Wraps an Android Surface as an EGL window surface of a shared EglCore, so GL drawing can be
 * aimed at it with makeCurrent and presented with swapBuffers. release destroys the EGL surface
 * and, when the constructor asked for it, the Surface too.
 */
package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * A window surface of an EglCore: makeCurrent to draw into it, swapBuffers to show the frame.
 * With releaseSurface set, release() also releases the Surface.
 */
public class GlRenderer {
    private final EglCore eglCore;
    private Surface surface;
    private final boolean releaseSurface;
    private EGLSurface eglSurface;

    public GlRenderer(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        int[] attribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglCore.eglDisplay, eglCore.eglConfig, surface, attribs, 0);
        // A failed creation throws with the EGL error code, so construction never leaves an
        // instance without a window surface.
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface failed: " + EGL14.eglGetError());
        }
    }

    public void makeCurrent() {
        EGL14.eglMakeCurrent(eglCore.eglDisplay, eglSurface, eglSurface, eglCore.eglContext);
    }

    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglCore.eglDisplay, eglSurface);
    }

    public void release() {
        if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglCore.eglDisplay, eglSurface);
        }
        // Resetting to EGL_NO_SURFACE and nulling the Surface makes a repeated release do nothing.
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (releaseSurface && surface != null) {
            surface.release();
        }
        surface = null;
    }
}
