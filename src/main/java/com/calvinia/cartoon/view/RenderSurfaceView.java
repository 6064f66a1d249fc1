/*
 * Runs GL drawing on a HandlerThread that starts when the view is attached and quits when it is
 * detached. Surface callbacks arrive on the main thread and post their GL work to that thread.
 * Creation builds the EglCore and GlRenderer and hands them to the listener, each size change
 * stores the size and asks for a frame, and destruction drops pending frames and releases the GL
 * objects. Frames draw only between those two tasks, and nothing is posted while the view is
 * detached.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.gl.EglCore;
import app.gl.GlRenderer;

/**
 * A SurfaceView drawn by GL on its own render thread. Work for that thread is posted to
 * renderHandler (it exists while the view is attached); requestRender draws one frame through the
 * RenderListener once the surface exists.
 */
public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /** The GL side of the view, called on the render thread. */
    public interface RenderListener {
        void onSurfaceCreated(EglCore core, GlRenderer renderer);

        int renderFrame(int width, int height);

        void onSurfaceReleased(EglCore core);

        void releaseRenderer();
    }

    public Handler renderHandler;
    private HandlerThread renderThread;
    private RenderListener renderListener;
    private EglCore eglCore;
    private GlRenderer glRenderer;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * One shared Runnable lets surfaceDestroyed remove every queued frame with a single
     * removeCallbacks.
     */
    private final Runnable drawFrameTask = this::drawFrame;

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    /** Draws one frame on the render thread; nothing happens before the surface exists. */
    public void requestRender() {
        // renderHandler is null while the view is detached, so the request is dropped then.
        Handler handler = renderHandler;
        if (handler != null) {
            handler.post(drawFrameTask);
        }
    }

    private void drawFrame() {
        // Before surfaceCreated's task has run, or after surfaceDestroyed's task has released the
        // renderer, there is nothing to draw into.
        if (glRenderer == null || renderListener == null) {
            return;
        }
        // The context must be current before the listener draws, and swapBuffers then shows the
        // frame on the surface.
        glRenderer.makeCurrent();
        renderListener.renderFrame(surfaceWidth, surfaceHeight);
        glRenderer.swapBuffers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderThread == null) {
            renderThread = new HandlerThread("RenderSurfaceView");
            renderThread.start();
            renderHandler = new Handler(renderThread.getLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderThread != null) {
            // This is posted before quitSafely, which still runs messages already queued, so the
            // listener releases its renderer on the render thread before that thread ends.
            renderHandler.post(() -> {
                if (renderListener != null) {
                    renderListener.releaseRenderer();
                }
            });
            renderThread.quitSafely();
            renderThread = null;
            renderHandler = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Handler handler = renderHandler;
        // A surface created while the view is detached gets no GL objects, and drawFrame then does
        // nothing.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            eglCore = new EglCore();
            glRenderer = new GlRenderer(eglCore, holder.getSurface(), false);
            glRenderer.makeCurrent();
            if (renderListener != null) {
                renderListener.onSurfaceCreated(eglCore, glRenderer);
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Handler handler = renderHandler;
        if (handler == null) {
            return;
        }
        // Queued frames would otherwise try to draw into a surface that is going away.
        handler.removeCallbacks(drawFrameTask);
        handler.post(() -> {
            // The listener frees its resources while the EGL context still exists, before the
            // renderer and core are released.
            if (renderListener != null && eglCore != null) {
                renderListener.onSurfaceReleased(eglCore);
            }
            if (glRenderer != null) {
                glRenderer.release();
                glRenderer = null;
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
        });
    }
}
