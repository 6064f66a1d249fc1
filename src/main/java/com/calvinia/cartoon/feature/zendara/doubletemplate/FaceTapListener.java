/*
 * Tells a tap from a drag by the distance between press and release, then hit-tests the rect
 * view's face rectangles, shifted by its offset. A hit toggles the face in both the view's
 * selectedBeans and the activity's selectedFaces, keeping the two lists in step. The event is
 * never consumed.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.face.detect.bean.FaceInfoBean;

/**
 * A tap on an outlined face of the double face pick chooses it (at most two, numbered in the
 * order chosen), a tap on a chosen face lets it go. Drags are left to the touch view.
 */
public class FaceTapListener implements View.OnTouchListener {
    public final DoubleFaceRecognitionActivity activity;
    /**
     * The press point of the current gesture, in the view's coordinates.
     */
    private float downX, downY;

    public FaceTapListener(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < v.getResources().getDisplayMetrics().density * 8) {
            tap(event.getX(), event.getY());
        }
        // Returning false lets the view's own touch handling still run.
        return false;
    }

    private void tap(float x, float y) {
        FaceRecognitionSelectRectView view = activity.binding.faceRectView;
        // There is nothing to hit before faces are detected or while the rect view cannot draw.
        if (activity.faceInfos == null || !view.canDraw) {
            return;
        }
        for (int i = 0; i < activity.faceInfos.size(); i++) {
            // The rectangle is copied so the offset does not move the view's stored rectangle.
            // faceRects is read at the same index as faceInfos.
            RectF r = new RectF((RectF) view.faceRects.get(i));
            r.offset(view.offsetX, view.offsetY);
            if (!r.contains(x, y)) {
                continue;
            }
            FaceInfoBean face = activity.faceInfos.get(i);
            // remove returns true only if the face was chosen, so one call both tests and releases
            // it.
            if (view.selectedBeans.remove(face)) {
                activity.selectedFaces.remove(face);
            } else if (view.selectedBeans.size() < 2) {
                view.selectedBeans.add(face);
                activity.selectedFaces.add(face);
                activity.selectedFaceIndex = i;
                activity.selectedFace = face;
            }
            view.invalidate();
            return;
        }
    }
}
