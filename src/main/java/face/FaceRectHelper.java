package face;

import android.graphics.RectF;

import app.face.detect.bean.FaceInfoBean;

/**
 * The face's box, widened on every side by margin times its width.
 */
public final class FaceRectHelper {
    public static RectF getFaceRect(FaceInfoBean faceInfo, float margin) {
        RectF rect = new RectF(faceInfo.getRectF());
        float d = rect.width() * margin;
        rect.inset(-d, -d);
        return rect;
    }
}
