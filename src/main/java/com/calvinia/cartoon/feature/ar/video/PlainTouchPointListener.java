package com.calvinia.cartoon.feature.ar.video;

import android.graphics.PointF;

/**
 * Touches on PlainVideoView's video; a tap reaches the view's click listener, drags do nothing.
 */
public class PlainTouchPointListener implements TouchPointView.TouchListener {
    public final PlainVideoView view;

    public PlainTouchPointListener(PlainVideoView view) {
        this.view = view;
    }

    @Override
    public void onTouchDown(PointF point) {
    }

    @Override
    public void onTouchMove(PointF point) {
    }

    @Override
    public void onTouchUp(PointF point) {
    }
}
