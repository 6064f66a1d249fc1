/*
 * Each ZoomListener callback is empty, so pinch and two-finger pan change nothing on the video;
 * the view field is only held.
 */
package com.calvinia.cartoon.feature.ar.video;

/**
 * Two-finger gestures on PlainVideoView's video: the video neither zooms nor pans.
 */
public class PlainZoomListener implements TouchPointView.ZoomListener {
    public final PlainVideoView view;

    public PlainZoomListener(PlainVideoView view) {
        this.view = view;
    }

    @Override
    public void onTwoFingerStart() {
    }

    @Override
    public void onScale(float scale) {
    }

    @Override
    public void onScaleDone() {
    }

    @Override
    public void onPan(float dx, float dy) {
    }

    @Override
    public void onTwoFingerEnd() {
    }
}
