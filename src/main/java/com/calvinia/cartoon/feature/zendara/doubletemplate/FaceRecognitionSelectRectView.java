/*
 * Draws rounded outlines around detected faces, shifted by offsetX and offsetY.
 * setFaceInfoBeanList must run before drawing: it builds faceRects and faceScales, two lists that
 * run in step with faceInfoBeans, and onDraw walks all three by the same index. A face in
 * selectedBeans, drawn only while scale is exactly 1, gets a blue outline, a tinted fill, its
 * order number (1 or 2) and a cancel icon on its bottom-right corner. Every other face gets a
 * plain white outline, and nothing at all is drawn until canDraw is true.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.face.detect.bean.FaceInfoBean;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

/**
 * 框选人脸
 */
public class FaceRecognitionSelectRectView extends View {

    public static final int DEFAULT_STATE = 0;

    public List<FaceInfoBean> faceInfoBeans;
    /**
     * Runs in step with faceInfoBeans: entry i is bean i's rectangle grown by 10 px on every side,
     * held as raw RectF objects.
     */
    public ArrayList faceRects;
    /**
     * Entry i is the padded width of face i divided by 124 dp in pixels; it scales the stroke
     * width, corner radius, text size and icon size for that face.
     */
    public ArrayList faceScales; //人脸框的大小
    /**
     * Each outline is scaled by this about the centre of its rectangle; the selection fill, number
     * and icon appear only when it is exactly 1.0f.
     */
    public float scale;

    public Paint paint;

    public Bitmap cancelIcon;

    public RectF iconRect = new RectF();
    public float cornerRadius; //圆角半径
    public float offsetX;
    public float offsetY;

    /**
     * Order matters: the element at index 0 is labelled 1 and any other selected face is labelled
     * 2.
     */
    public final ArrayList<FaceInfoBean> selectedBeans = new ArrayList<>();
    public boolean canDraw = false; //可绘制状态

    public FaceRecognitionSelectRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new RectF();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DensityUtils.dp2px(4));
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setShadowLayer(10, 2, 2, Color.parseColor("#818897"));
        // 设置圆角半径
        cornerRadius = DensityUtils.dp2px(20);

        cancelIcon = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.importpage_fr_icon_cancel);
    }

    /**
     * Builds a square centred on the bottom-right corner of the face rectangle, with a side of
     * about 30 dp times faceScale. For example, with faceScale 1 and dpToPx(30) = 60, size is 30
     * and the square reaches 30 px beyond the corner in each direction. The shared iconRect field
     * is overwritten on every call and returned, so callers must not keep the result across calls.
     */
    public final RectF computeIconRect(RectF faceRect, float faceScale) {
        int size = DensityUtils.dp2px(faceScale * 30) / 2;
        iconRect.set(faceRect.right - size, faceRect.bottom - size, faceRect.right + size, faceRect.bottom + size);
        return iconRect;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!canDraw) {
            return;
        }

        // The translation affects all drawing that follows, so the face rectangles are in
        // coordinates relative to offsetX and offsetY.
        canvas.translate(offsetX, offsetY);
        if (faceInfoBeans == null || faceInfoBeans.size() == 0) {
            return;
        }

        paint.setColor(Color.WHITE);
        for (int i = 0; i < faceInfoBeans.size(); i++) {
            FaceInfoBean f = faceInfoBeans.get(i);
            RectF r = (RectF) faceRects.get(i);
            float faceScale = (Float) faceScales.get(i);
            paint.setStrokeWidth(DensityUtils.dp2px(4 * faceScale));
            // cornerRadius is overwritten for each face, so the value set in the constructor only
            // lasts until the first draw.
            cornerRadius = DensityUtils.dp2px(20 * faceScale);

            // Scales the padded rectangle about its own centre; for example, a 200 px wide
            // rectangle with scale 0.5 becomes 100 px wide with the same centre.
            RectF faceRect = new RectF(
                    r.centerX() - r.width() * scale / 2.0f,
                    r.centerY() - r.height() * scale / 2.0f,
                    r.centerX() + r.width() * scale / 2.0f,
                    r.centerY() + r.height() * scale / 2.0f
            );

            if (scale == 1.0f && selectedBeans.contains(f)) {
                //绘制边框
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#5F64E2")); //蓝色
                canvas.drawRoundRect(faceRect, cornerRadius, cornerRadius, paint);
                //绘制矩形
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#55161622"));
                canvas.drawRoundRect(faceRect, cornerRadius, cornerRadius, paint);

                int orderIndex = 0;
                // Checks identity against the first selected bean, so any other selected face
                // shows 2 rather than its real position.
                if (selectedBeans.get(0) != f) {
                    orderIndex = 1;
                }
                //绘制序号
                paint.setColor(Color.WHITE);
                paint.setTextSize(DensityUtils.dp2px(30) * (Float) faceScales.get(i));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                String text = String.valueOf(orderIndex + 1);
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // fontMetrics.top is negative, so subtracting half of top and half of bottom moves
                // the baseline down until the glyph box sits centred on the rectangle's centre.
                canvas.drawText(text, r.centerX() - textWidth / 2, r.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2, paint);

                //绘制右下圆 移除图片
                iconRect = computeIconRect(r, faceScale);
                canvas.drawBitmap(cancelIcon, null, iconRect, null);

            } else {
                //绘制边框
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(faceRect, cornerRadius, cornerRadius, paint);
            }
        }
    }

    public void setFaceInfoBeanList(List<FaceInfoBean> faceInfoBeans) {
        this.faceInfoBeans = faceInfoBeans;
        faceRects = new ArrayList<>();
        faceScales = new ArrayList<>();

        for (FaceInfoBean faceInfoBean : faceInfoBeans) {
            RectF faceRect = faceInfoBean.getRectF();
            RectF r = new RectF(faceRect);
            //矩形框扩大范围
            float width = 10;
            float height = 10;
            r.left = r.left - width;
            r.right = r.right + width;
            r.top = r.top - height;
            r.bottom = r.bottom + height;
            faceRects.add(r);

            //人脸框参考的宽度为124
            float faceScale = r.width() / DensityUtils.dp2px(124);
            faceScales.add(faceScale);
        }

    }
}
