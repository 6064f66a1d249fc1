/*
 * Canvas view that draws the head-editing scene through a FeatureRender and requests a redraw
 * after each touch or aspect change. Touches go to the render's own touch handler. setCanvasAspect
 * instead uses this view's canvasTouchHandler matrix to map every project layer back out of the
 * current transform before switching the render to the new aspect.
 */
package com.calvinia.cartoon.feature.edithead.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import app.cartoon.core.view.EditSurfaceView;

import headrender.FeatureRender;
import headrender.RenderListener;

import touch.CanvasTouchHandler;

/**
 * 绘制View
 */
public class HeadRenderView extends EditSurfaceView {

    public static final int DEFAULT_STATE = 0;
    public FeatureRender featureRender;

    public CanvasTouchHandler canvasTouchHandler = new CanvasTouchHandler();

    public HeadRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.featureRender = new FeatureRender(context);
        setRenderCallback(new RenderListener(this));
    }

    public FeatureRender getFeatureRender() {
        return featureRender;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (null != featureRender) {
            // This is the handler on featureRender, not this view's canvasTouchHandler field. If
            // it or featureRender is null the event is dropped, but a render is still requested.
            CanvasTouchHandler canvasTouchHandler = featureRender.touchHandler;
            if (null != canvasTouchHandler) {
                canvasTouchHandler.handleTouchEvent(event);
            }
        }
        requestRender();
        // Returning true for every event keeps the rest of the gesture, its move and up events,
        // coming to this view.
        return true;
    }

    public void setCanvasAspect(float aspect) {
        Matrix reverseMatrix = new Matrix();
        // The inverse must be taken before reset, because afterwards the matrix is identity. If
        // the matrix cannot be inverted, reverseMatrix stays identity.
        canvasTouchHandler.transformMatrix.invert(reverseMatrix);
        canvasTouchHandler.transformMatrix.reset();
        // The previous aspect is kept for the layer transforms, except that a new aspect of 0 also
        // records 0 as the previous one.
        float current = aspect == 0 ? 0 : featureRender.canvasAspect;
        featureRender.lastCanvasAspect = current;
        featureRender.canvasAspect = aspect;
        for (Layer layer : featureRender.project.layers) {
            Project project = featureRender.project;
            layer.transform1(reverseMatrix, project.width, project.height, featureRender.renderWidth, featureRender.renderHeight, featureRender.lastCanvasAspect);
        }
        requestRender();
    }
}
