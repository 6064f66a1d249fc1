package common.app.cartoon.feature.album.facerecognition;

import android.graphics.RectF;

import app.face.detect.bean.FaceInfoBean;

/** The face box in picture pixels, and the zoom that makes a face fill the view. */
public class FaceGeometry {
    /** Part of the view's shorter side that a zoomed-in face fills. */
    public static final float FIT_PART = 0.5f;

    /**
     * The face's box; padded, as the outline is drawn, it grows by a fifth of its size on each
     * side so that the outline does not cross the face.
     */
    public static RectF getFaceRect(FaceInfoBean face, boolean padded) {
        RectF rect = face.getRectF();
        if (padded) {
            rect.inset(-rect.width() / 5f, -rect.height() / 5f);
        }
        return rect;
    }

    /** The scale at which the face takes FIT_PART of the view in its tighter direction. */
    public static float computeFitScale(int viewW, int viewH, RectF face) {
        if (face.width() <= 0 || face.height() <= 0) {
            return 1f;
        }
        return Math.min(viewW * FIT_PART / face.width(), viewH * FIT_PART / face.height());
    }
}
