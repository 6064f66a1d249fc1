/*
 * TextureView whose OpenGL work runs on its own HandlerThread through RenderHandler.
 * Surface-texture callbacks on the UI thread wrap the texture in a Surface and send create,
 * recreate and release messages. The handler builds a GlCore and an EglSurface over that Surface
 * and calls the Renderer's onSurfaceCreated, onSurfaceChanged and onDrawFrame on that thread.
 * queueFrame and postToGlThread add to the same queue, so their work runs in order after the
 * surface messages already sent. The handler holds the view only through a weak reference.
 */
package com.calvinia.cartoon.feature.pixel.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.lang.ref.WeakReference;

import gl.EglSurface;
import gl.GlCore;


/**
 * TextureView that renders with OpenGL on its own handler thread.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public RenderHandler glHandler;
    private boolean glThreadQuit;
    /**
     * Created in onSurfaceTextureAvailable, read from the GL thread and released by
     * releaseSurface.
     */
    public Surface surface;
    public Renderer renderer;

    public interface Renderer {
        /**
         * Called when a new frame needs to be rendered.
         */
        void onDrawFrame();

        void onSurfaceCreated();

        void onSurfaceChanged();
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        HandlerThread handlerThread = new HandlerThread("GlThread");
        handlerThread.start();
        // The thread is started first because getLooper returns null for a thread that has not
        // started.
        glHandler = new RenderHandler(handlerThread.getLooper(), this);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * Replaces any pending draw request with a new one for the given texture.
     */
    public final void queueFrame(SurfaceTexture surfaceTexture) {
        if (null != glHandler) {
            // Removing queued draws first turns a burst of frames into one pending draw.
            glHandler.removeMessages(RenderHandler.MSG_DRAW);
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_DRAW, surfaceTexture));
        }
    }

    /**
     * The runnable runs on the GL thread after anything already queued, such as the create
     * message.
     */
    public final void postToGlThread(Runnable runnable) {
        if (null != glHandler) {
            glHandler.post(runnable);
        }
    }

    /**
     * Reads handler state from the caller's thread. The value is null until createContext has
     * built the GlCore.
     */
    public GlCore getGLCore() {
        return glHandler.glCore;
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("VideoTextureView", "onSurfaceTextureAvailable: " + width + "," + height);
        if (glThreadQuit) {
            HandlerThread handlerThread = new HandlerThread("GlThread");
            handlerThread.start();
            glHandler = new RenderHandler(handlerThread.getLooper(), this);
            glThreadQuit = false;
        }
        // Create builds the context and calls onSurfaceCreated, then recreate calls
        // onSurfaceChanged. Because the EglSurface wraps this same Surface, recreate only swaps
        // buffers and calls renderFrame twice.
        surface = new Surface(surfaceTexture);
        if (null != glHandler) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_EGL_CREATE));
        }
        if (null != glHandler) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_EGL_RECREATE));
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (null != glHandler) {
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_EGL_RELEASE));
            glHandler.post(surfaceTexture::release);
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_EGL_DESTROY));
            glThreadQuit = true;
        }
        Log.e("VideoTextureView", "onSurfaceTextureDestroyed: ");
        // Returning false means the framework does not release the SurfaceTexture itself; the GL
        // thread releases it after the surface.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e("VideoTextureView", "onSurfaceTextureSizeChanged: " + width + "," + height);
        if (null != glHandler) {
            // A size change keeps the same Surface, so recreate takes its early path:
            // onSurfaceChanged followed by swaps.
            glHandler.sendMessage(glHandler.obtainMessage(RenderHandler.MSG_EGL_RECREATE));
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public static final class RenderHandler extends Handler {
        /**
         * Public so queueFrame can remove pending draws by code.
         */
        public static final int MSG_DRAW = 4;
        private static final int MSG_EGL_CREATE = 0;
        private static final int MSG_EGL_RELEASE = 1;
        private static final int MSG_EGL_RECREATE = 3;
        private static final int MSG_EGL_DESTROY = 2;
        /**
         * Lets the view be collected while messages are still queued; each method returns early
         * when the view is gone.
         */
        public final WeakReference<VideoTextureView> viewRef;
        public GlCore glCore;
        public EglSurface eglSurface;
        /**
         * Set only when it is null, so the first texture passed in stays. Later draws with a null
         * texture still reach onDrawFrame.
         */
        public SurfaceTexture pendingTexture;

        public RenderHandler(Looper looper, VideoTextureView view) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        /**
         * GlCore and EglSurface are built only when missing, so a repeated create reuses them.
         * makeCurrent runs only for a new surface, while onSurfaceCreated runs on every call.
         */
        public final void createContext() {
            VideoTextureView surfaceView = viewRef.get();
            if (surfaceView == null) {
                Log.e("VideoTextureView", "create gl context fail because surfaceView weak ref is null");
                return;
            }
            if (glCore == null) {
                glCore = new GlCore(1);
            }
            if (eglSurface == null) {
                try {
                    eglSurface = new EglSurface(glCore, surfaceView.getSurface());
                } catch (Exception e) {
                    Log.e("VideoTextureView", "createContext: ", e);
                    return;
                }
                eglSurface.makeCurrent();
            }
            if (surfaceView.renderer != null) {
                surfaceView.renderer.onSurfaceCreated();
            }
        }

        /**
         * onSurfaceChanged runs before the surface check. A different Surface causes the old
         * EglSurface to be released and a new one built over the current Surface, followed by a
         * renderFrame.
         */
        public final void recreateSurface() {
            VideoTextureView surfaceView = viewRef.get();
            if (surfaceView == null) {
                Log.e("VideoTextureView", "create gl context fail because surfaceView weak ref is null");
                return;
            }
            if(null != surfaceView.renderer) {
                surfaceView.getWidth();
                surfaceView.getHeight();
                surfaceView.renderer.onSurfaceChanged();
            }
            if (eglSurface != null && eglSurface.surface == surfaceView.getSurface()) {
                eglSurface.swapBuffers();
                renderFrame(null);
                renderFrame(null);
                return;
            }
            if (eglSurface != null) {
                eglSurface.release();
                eglSurface = null;
            }
            try {
                eglSurface = new EglSurface(glCore, surfaceView.getSurface());
            } catch (Exception e) {
                Log.e("VideoTextureView", "recreateGLSurface: ", e);
                return;
            }
            renderFrame(null);
        }

        /**
         * With no surface, or no texture yet, it only swaps buffers when a surface exists.
         * Otherwise it makes the surface current, sets the viewport to the view's size, lets the
         * renderer draw, and swaps. The texture is stored here but not passed to the renderer.
         */
        public final void renderFrame(SurfaceTexture surfaceTexture) {
            if (eglSurface == null || (pendingTexture == null && surfaceTexture == null)) {
                if (eglSurface != null) {
                    eglSurface.swapBuffers();
                }
                return;
            }
            VideoTextureView surfaceView = viewRef.get();
            if (surfaceView != null && surfaceView.renderer != null) {
                if (pendingTexture == null) {
                    pendingTexture = surfaceTexture;
                }
                eglSurface.makeCurrent();
                GLES20.glViewport(0, 0, surfaceView.getWidth(), surfaceView.getHeight());
                surfaceView.renderer.onDrawFrame();
                eglSurface.swapBuffers();
            }
        }

        /**
         * Keeps glCore, so a later create message reuses the same context.
         */
        public final void releaseSurface() {
            VideoTextureView surfaceView = viewRef.get();
            if (surfaceView != null && surfaceView.getSurface() != null) {
                surfaceView.getSurface().release();
            }
            if (eglSurface != null) {
                eglSurface.release();
                eglSurface = null;
            }
        }

        @Override
        public final void handleMessage(Message message) {
            // Exceptions and Errors from any message are logged and swallowed, so the looper keeps
            // handling later messages.
            try {
                switch (message.what) {
                    case MSG_DRAW:
                        renderFrame((SurfaceTexture) message.obj);
                        break;
                    case MSG_EGL_CREATE:
                        createContext();
                        break;
                    case MSG_EGL_RELEASE:
                        releaseSurface();
                        break;
                    case MSG_EGL_RECREATE:
                        recreateSurface();
                        break;
                    // Also frees GlCore and quits this looper, which ends the thread; messages
                    // sent afterwards are not handled.
                    case MSG_EGL_DESTROY:
                        releaseSurface();
                        if (glCore != null) {
                            glCore.release();
                            glCore = null;
                        }
                        Looper.myLooper().quit();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("OPENGL-EXP", "handleMessage: " + e.getMessage());
            } catch (Error e) {
                Log.e("OPENGL-ERR", "handleMessage: " + e.getMessage());
            }
        }
    }
}
