/*
 * Sets up an offscreen EGL display, context and pbuffer surface for OpenGL ES 2 rendering and
 * tears them down again. initPbuffer makes the new context current on the calling thread, so it
 * must run before GL calls there. release then unbinds and destroys the handles in reverse order
 * of creation.
 */
package app.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

public class EglHelper {
    /**
     * Each handle starts at its EGL no-object value, which release checks to tell what was
     * created.
     */
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;

    public void initPbuffer(int width, int height) {
        EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

        // eglInitialize writes the major version into index 0 and the minor version into index 1.
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        int[] configAttribs = {
                12339, 1, // EGL_SURFACE_TYPE, EGL_PBUFFER_BIT
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        // Room for a single config, so the first match from eglChooseConfig is used for both
        // context and surface.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, configAttribs, 0,
                configs, 0, configs.length, numConfigs, 0);


        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // No shared context is passed, so objects from other contexts are not visible in this one.
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], sharedContext, contextAttribs, 0);

        int[] attribList = {
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL14.EGL_NONE
        };
        // The pbuffer is exactly width by height, the size this offscreen target renders at.
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], attribList, 0);

        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    public void release() {
        // The surface is unbound before it is destroyed, and each handle is reset afterwards, so a
        // second release call does nothing.
        if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(this.eglDisplay,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
            this.eglSurface = EGL14.EGL_NO_SURFACE;
        }

        if (this.eglContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
            this.eglContext = EGL14.EGL_NO_CONTEXT;
        }

        if (this.eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglTerminate(this.eglDisplay);
            this.eglDisplay = EGL14.EGL_NO_DISPLAY;
        }
    }

    public void swapBuffers() {
        EGL14.eglSwapBuffers(this.eglDisplay, this.eglSurface);
    }

    public EGLContext getContext() {
        return eglContext;
    }
}
