/*
 * Sends touches on the animation render surface to two places. On press and release it updates
 * touch feedback on the animate editor screen. When a renderer is attached and touch is enabled,
 * it also passes each event to the renderer's canvas handler and then to its gesture handler.
 * Every event ends with a frame request so the surface redraws. The renderer is set through
 * setAnimateRenderer and the controller through its public field.
 */
package com.calvinia.cartoon.feature.privivia.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import controller.AnimateTouchController;


public class GestureAnimateRenderView extends RenderSurfaceView {

    public static final int IDLE_MODE = 0;

    public AnimateRenderer animateRenderer;
    public AnimateTouchController animateController;

    /**
     * When true, only the renderer's handlers are skipped; the editor feedback and the frame
     * request still run.
     */
    public boolean touchDisabled = false;

    public GestureAnimateRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateRenderer getAnimateRenderer() {
        return animateRenderer;
    }

    /**
     * Always returns true, so the view takes the gesture at ACTION_DOWN and keeps receiving the
     * move and up events that follow.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Update the editor's touch state on press and release
        if (animateController != null) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    PriviViaActivity activity = animateController.activity;
                    if (activity.touchFeedbackEnabled) {
                        activity.touchReleased = false;
                        activity.binding.touchIndicator.setSelected(true);
                        // A press also hides the guide overlay, and nothing in this method shows
                        // it again on release.
                        activity.binding.guideView.shown = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    PriviViaActivity activity = animateController.activity;
                    if (activity.touchFeedbackEnabled) {
                        activity.touchReleased = true;
                        activity.binding.touchIndicator.setSelected(false);
                    }
                    break;
                }
            }
        }

        if (animateRenderer != null && !touchDisabled) {
            // Both handlers run only if the canvas handler is present, and the canvas handler sees
            // each event before the gesture handler.
            if (animateRenderer.canvasTouchHandler != null) {
                animateRenderer.canvasTouchHandler.handleTouchEvent(event);
                animateRenderer.gestureTouchHandler.handleTouchEvent(event);
            }
        }
        // Runs for every event, even when touch is disabled or no renderer is attached.
        requestRender();
        return true;
    }

    public void setAnimateRenderer(AnimateRenderer animateRenderer) {
        this.animateRenderer = animateRenderer;
    }

}
