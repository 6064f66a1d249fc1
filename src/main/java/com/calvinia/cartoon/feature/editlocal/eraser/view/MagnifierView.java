package com.calvinia.cartoon.feature.editlocal.eraser.view;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.cartoon.core.view.EditSurfaceView;
import app.editlocal.upload.filter.MagnifierFilter;
import app.gl.EglCore;
import app.gl.GlRenderer;
import c.l.a.n.f.k0.view.MagnifierSurfaceCallback;

/**
 * The eraser's magnifier: a small GL surface that shares the edit view's EGL context and draws on
 * that view's GL thread, with the brush circle centred over it.
 */
public class MagnifierView extends FrameLayout {
    public final SurfaceView surfaceView;
    public final CircleColorView circleView;
    public Surface surface;
    public EditSurfaceView editSurfaceView;
    public MagnifierFilter filter;
    public GlRenderer renderer;
    public PointF point;

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        circleView = new CircleColorView(context, null);
        addView(circleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY));
        surfaceView.getHolder().addCallback(new MagnifierSurfaceCallback(this));
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** The edit view whose GL thread and context this magnifier uses. */
    public void setOtherSurfaceView(EditSurfaceView view) {
        editSurfaceView = view;
    }

    /** On the edit view's GL thread: a window surface for this view in the shared context. */
    public void initRender(EglCore eglCore, boolean recreate) {
        if (surface == null || eglCore == null) {
            return;
        }
        if (renderer != null && recreate) {
            renderer.release();
            renderer = null;
        }
        if (renderer == null) {
            renderer = new GlRenderer(eglCore, surface, false);
        }
    }

    /**
     * On the GL thread: shows the magnifier at point, or clears it when point is null or clear is
     * set. The edit view's window is made current again afterwards.
     */
    public void draw(PointF point, boolean clear) {
        if (renderer == null) {
            return;
        }
        this.point = clear ? null : point;
        renderer.makeCurrent();
        GLES20.glViewport(0, 0, getWidth(), getHeight());
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (this.point != null && filter != null) {
            filter.setCurrPoint(this.point);
        }
        renderer.swapBuffers();
        if (editSurfaceView != null && editSurfaceView.renderer != null) {
            editSurfaceView.renderer.makeCurrent();
        }
    }
}
