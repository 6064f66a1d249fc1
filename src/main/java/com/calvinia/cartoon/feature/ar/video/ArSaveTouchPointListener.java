package com.calvinia.cartoon.feature.ar.video;

import android.graphics.PointF;

/**
 * Touches on ArSaveVideoView's video; a tap reaches the view's click listener, drags do nothing.
 */
public class ArSaveTouchPointListener implements TouchPointView.TouchListener {
    public final ArSaveVideoView view;

    public ArSaveTouchPointListener(ArSaveVideoView view) {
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
