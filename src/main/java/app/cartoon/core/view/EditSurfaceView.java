package app.cartoon.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import app.gl.EglCore;
import app.gl.GlRenderer;

/**
 * A SurfaceView drawn on its own GL thread: the render callback prepares its GL objects once a
 * surface exists and draws a frame to the screen on each requestRender; the view keeps the index
 * of the buffer that frame was composed in. All GL work goes through handler, which runs on that
 * thread.
 */
public class EditSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /** What a view of this kind draws; every method runs on the GL thread. */
    public interface RenderCallback {
        void onReady(EglCore core);

        void prepare(EglCore core, GlRenderer renderer);

        /** Draws the frame to the screen; returns the index of its composed buffer, or -1. */
        int render(int width, int height);

        void release();
    }

    public Handler handler;
    public EglCore eglCore;
    public GlRenderer renderer;
    public RenderCallback renderCallback;
    public int surfaceWidth;
    public int surfaceHeight;
    /** What the last render returned, -1 before the first frame. */
    public volatile int frameIndex = -1;

    public EditSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HandlerThread thread = new HandlerThread("EditSurfaceView");
        thread.start();
        handler = new Handler(thread.getLooper());
        getHolder().addCallback(this);
    }

    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    /** Queues one frame; frames already queued are dropped first. */
    public void requestRender() {
        handler.removeCallbacks(drawFrame);
        handler.post(drawFrame);
    }

    public final Runnable drawFrame = new Runnable() {
        @Override
        public void run() {
            if (renderer == null || renderCallback == null) {
                return;
            }
            renderer.makeCurrent();
            frameIndex = renderCallback.render(surfaceWidth, surfaceHeight);
            renderer.swapBuffers();
        }
    };

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        handler.post(() -> {
            if (eglCore == null) {
                eglCore = new EglCore();
                if (renderCallback != null) {
                    renderCallback.onReady(eglCore);
                }
            }
            renderer = new GlRenderer(eglCore, holder.getSurface(), false);
            renderer.makeCurrent();
            if (renderCallback != null) {
                renderCallback.prepare(eglCore, renderer);
            }
        });
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        handler.post(() -> {
            surfaceWidth = width;
            surfaceHeight = height;
        });
        requestRender();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        handler.removeCallbacks(drawFrame);
        handler.post(() -> {
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        });
    }

    /** Leaving the window ends the GL thread: the callback's objects and the context go with it. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.post(() -> {
            if (renderCallback != null) {
                renderCallback.release();
            }
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            handler.getLooper().quit();
        });
    }
}
