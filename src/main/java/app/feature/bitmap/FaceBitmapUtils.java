/*
 * Static bitmap helpers for face effects: two compose a photo with a mask image loaded from a
 * directory, and one draws detected face landmarks as a white silhouette and uses it to cut a
 * photo. The mask helpers scale one image to cover the other and center it before blending with
 * Porter-Duff modes. applyF5Mask also fades pixels by their distance from a point, measured with
 * distance. The helpers share no state, so they can be called in any order.
 */
package app.feature.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import app.util.AlignMath;
import app.face.detect.bean.FaceInfoBean;

import java.util.List;

public class FaceBitmapUtils {
    public static final String TAG = "FaceBitmapUtils";

    //用F_1.png作为遮罩合成图片
    public static Bitmap applyF1Mask(Bitmap bitmap, String dir) {
        // dir is joined directly to the file name, so it must end with a separator; if the file
        // cannot be decoded the input bitmap is returned unchanged.
        Bitmap mask = BitmapFactory.decodeFile(dir + "F_1.png");
        if (mask == null) {
            return bitmap;
        }
        // The output takes the mask's size, not the input's; drawing the mask first lets the
        // SRC_IN paint keep input pixels only where the mask has alpha.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), mask.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mask, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix matrix = new Matrix();
        float maskAspect = (mask.getWidth() * 1.0f) / mask.getHeight();
        // Cover fit: the input fills the mask on both axes and overflows on one. Example: mask
        // 100x100, input 200x100; the input is wider (2 > 1), so scale = 100/100 = 1 and the extra
        // width falls outside the mask.
        float scale = ((bitmap.getWidth() * 1.0f) / bitmap.getHeight()) > maskAspect ? (mask.getHeight() * 1.0f) / bitmap.getHeight() : (mask.getWidth() * 1.0f) / bitmap.getWidth();
        matrix.setScale(scale, scale);
        // The y term centers the scaled input vertically (mask height/2 minus scaled height/2,
        // here 50 - 50 = 0); the x offset comes from AlignMath.centerOffset with the matching
        // horizontal values.
        matrix.postTranslate(AlignMath.centerOffset(bitmap.getWidth(), scale, 2.0f, mask.getWidth() / 2.0f), (mask.getHeight() / 2.0f) - (((bitmap.getHeight() * scale) / 2.0f) - 0.0f));
        canvas.drawBitmap(bitmap, matrix, paint);
        return result;
    }

    //用F_5.jpg作为遮罩，并按到指定点的距离渐隐
    public static Bitmap applyF5Mask(Bitmap bitmap, PointF pointF, String dir) {
        // A recycled input yields null, while a missing mask file yields the input itself, so
        // callers see two different fallbacks.
        if (bitmap.isRecycled()) {
            return null;
        }
        try {
            Bitmap mask = BitmapFactory.decodeFile(dir + "F_5.jpg");
            if (mask == null) {
                return bitmap;
            }
            // Here the roles swap: the output keeps the input's size and the mask is cover-fitted
            // and centered onto it.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Matrix matrix = new Matrix();
            float maskAspect = (mask.getWidth() * 1.0f) / mask.getHeight();
            float scale = ((bitmap.getWidth() * 1.0f) / bitmap.getHeight()) > maskAspect ? (bitmap.getWidth() * 1.0f) / mask.getWidth() : (bitmap.getHeight() * 1.0f) / mask.getHeight();
            matrix.setScale(scale, scale);
            matrix.postTranslate(AlignMath.centerOffset(mask.getWidth(), scale, 2.0f, bitmap.getWidth() / 2.0f), (bitmap.getHeight() / 2.0f) - (((mask.getHeight() * scale) / 2.0f) - 0.0f));
            canvas.drawBitmap(mask, matrix, null);
            Paint paint = new Paint();
            // DST_IN keeps the mask pixels already on the canvas and multiplies their alpha by the
            // input's alpha, so the mask shows only within the input's shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // A mutable copy is needed because setPixel is applied to it below, leaving the
            // caller's bitmap untouched.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int width = copy.getWidth();
            int height = copy.getHeight();
            float diagonal = distance(new PointF(0.0f, 0.0f), new PointF(width, height));
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int pixel = copy.getPixel(x, y);
                    // Pixels with value 0 (transparent black) are skipped and stay 0 in the copy.
                    if (pixel != 0) {
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        // Alpha falls linearly with distance from pointF, reaching zero at half
                        // the diagonal. Example: 300x400 input, diagonal 500, half 250; a pixel
                        // 125 away gives fade 127 and alpha 128, and anything 250 or farther ends
                        // at 0. The input's own alpha is replaced by this value.
                        int fade = (int) ((distance(pointF, new PointF(x, y)) / (diagonal / 2.0f)) * 255.0f);
                        if (fade > 255) {
                            copy.setPixel(x, y, 0);
                        } else {
                            copy.setPixel(x, y, Color.argb(255 - fade, red, green, blue));
                        }
                    }
                }
            }
            // The faded copy is drawn over the masked layer with normal blending, so the mask
            // shows through where the fade is strong.
            canvas.drawBitmap(copy, 0.0f, 0.0f, null);
            return result;
        } catch (Exception e) {
            // Any failure during decoding, allocation or pixel access is logged and returns null.
            Log.e(TAG, "applyF5Mask failed", e);
            return null;
        }
    }

    /**
     * Euclidean distance, computed in double and narrowed to float; argument order does not
     * matter.
     */
    public static float distance(PointF pointF, PointF pointF2) {
        double dx = pointF.x - pointF2.x;
        double dy = pointF.y - pointF2.y;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    //预览人脸识别效果
    public static Bitmap drawFaceDebug(Bitmap targetPhoto, List<FaceInfoBean> mAIFaceInfoList, boolean isEye) {
        // The canvas starts transparent; landmark shapes are filled white on it and then used as
        // the mask for targetPhoto.
        Bitmap dstBit = Bitmap.createBitmap(targetPhoto.getWidth(), targetPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBit);

        // Integer division runs before the float conversion: a 1080-wide photo gives 5, while any
        // width under 200 gives 0, a hairline stroke and zero-radius pupil dots.
        float oneWidth = targetPhoto.getWidth() / 200;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(oneWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);

        float nowX = 0;
        float nowY = 0;
        float lastX = 0;
        float lastY = 0;
        // An empty list draws no shapes, so with isEye the result is fully transparent and without
        // it the whole photo is kept.
        for (int i = 0; i < mAIFaceInfoList.size(); i++) {
            FaceInfoBean faceInfoBean = mAIFaceInfoList.get(i);
            // Each face needs at least 66 points, since indices up to 65 are read; a shorter array
            // throws ArrayIndexOutOfBoundsException.
            PointF points[] = faceInfoBean.getClonePointList();
            //绘制脸庞
            Path pathFace = new Path();
            lastX = points[0].x;
            lastY = points[0].y;
            pathFace.moveTo(lastX, lastY);
            for (int j = 1; j < 13; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                // Using the previous point as the control point makes each quadratic segment a
                // straight line, so every feature is a polyline through its points.
                pathFace.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            // The contour path is left open, but the FILL part of the style fills it as if closed.
            canvas.drawPath(pathFace, paint);
            //绘制左眉毛
            Path leftBrowPath = new Path();
            lastX = points[13].x;
            lastY = points[13].y;
            leftBrowPath.moveTo(lastX, lastY);
            for (int j = 14; j < 21; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                leftBrowPath.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            leftBrowPath.close();
            canvas.drawPath(leftBrowPath, paint);

            //绘制左瞳孔
            canvas.drawCircle(points[21].x, points[21].y, oneWidth, paint);

            //绘制左眼
            Path leftEyePath = new Path();
            lastX = points[22].x;
            lastY = points[22].y;
            leftEyePath.moveTo(lastX, lastY);
            for (int j = 23; j < 30; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                leftEyePath.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            leftEyePath.close();
            canvas.drawPath(leftEyePath, paint);

            //绘制右眉
            Path rightBrowPath = new Path();
            lastX = points[30].x;
            lastY = points[30].y;
            rightBrowPath.moveTo(lastX, lastY);
            for (int j = 31; j < 38; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                rightBrowPath.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            rightBrowPath.close();
            canvas.drawPath(rightBrowPath, paint);

            //绘制右瞳孔
            canvas.drawCircle(points[38].x, points[38].y, oneWidth, paint);

            //绘制右眼
            Path rightEyePath = new Path();
            lastX = points[39].x;
            lastY = points[39].y;
            rightEyePath.moveTo(lastX, lastY);
            for (int j = 40; j < 47; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                rightEyePath.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            rightEyePath.close();
            canvas.drawPath(rightEyePath, paint);

            //绘制嘴唇大圈
            Path lipPath = new Path();
            lastX = points[47].x;
            lastY = points[47].y;
            lipPath.moveTo(lastX, lastY);
            for (int j = 48; j < 52; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                lipPath.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            // The outer lip runs through points 47 to 51 and ends at 57, where the inner lip path
            // then starts.
            nowX = points[57].x;
            nowY = points[57].y;
            lipPath.quadTo(lastX, lastY, nowX, nowY);
            lastX = nowX;
            lastY = nowY;
            canvas.drawPath(lipPath, paint);

            //绘制嘴唇小圈
            Path lipPath2 = new Path();
            lastX = points[57].x;
            lastY = points[57].y;
            lipPath2.moveTo(lastX, lastY);
            for (int j = 52; j < 57; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                lipPath2.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            canvas.drawPath(lipPath2, paint);

            //绘制鼻子
            Path nosePath = new Path();
            lastX = points[58].x;
            lastY = points[58].y;
            nosePath.moveTo(lastX, lastY);
            for (int j = 59; j < 66; j++) {
                nowX = points[j].x;
                nowY = points[j].y;
                Log.e(TAG, "getDebugFaceBitmap: " + nowX + " " + nowY);
                nosePath.quadTo(lastX, lastY, nowX, nowY);
                lastX = nowX;
                lastY = nowY;
            }
            nosePath.close();
            canvas.drawPath(nosePath, paint);

            //绘制头部
            float centenPointX = (points[0].x + points[12].x) / 2;
            float centenPointY = (points[0].y + points[12].y) / 2;
            canvas.drawCircle(centenPointX, centenPointY, distance(points[12], new PointF(centenPointX, centenPointY)), paint);
        }
        if (isEye) {
            //只保留遮罩内的原图部分
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            //只保留遮罩外的原图部分
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        // The mode is chosen after all faces are drawn, so it applies to the whole white layer at
        // once; it is cleared afterwards.
        canvas.drawBitmap(targetPhoto, 0, 0, paint);
        paint.setXfermode(null);
        return dstBit;
    }
}
