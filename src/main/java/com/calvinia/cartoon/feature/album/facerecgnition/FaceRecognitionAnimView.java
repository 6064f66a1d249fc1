/*
 * Outlines each detected face as a white rounded rectangle with a grey shadow. Each rectangle is
 * shifted by offsetX/offsetY and scaled about its own centre by `scale`. The public fields are set
 * from outside, and drawing happens only when shouldDraw is true and the list holds at least one
 * face.
 */
package com.calvinia.cartoon.feature.album.facerecgnition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import common.app.cartoon.feature.album.facerecognition.FaceGeometry;
import app.util.DensityUtils;
import app.face.detect.bean.FaceInfoBean;
import app.util.AlignMath;

import java.util.List;

public class FaceRecognitionAnimView extends View {
    public float cornerRadius;
    public float offsetX;
    public float offsetY;
    public float scale;
    public List<FaceInfoBean> faceInfoList;
    public Paint paint;
    /**
     * Stays false until set from outside, so nothing is drawn before then.
     */
    public boolean shouldDraw = false;

    public FaceRecognitionAnimView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(DensityUtils.dp2px(3.0f));
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        // The shadow has a blur radius of 10 and is offset 2 to the right and 2 down.
        this.paint.setShadowLayer(10.0f, 2.0f, 2.0f, Color.parseColor("#818897"));
        this.cornerRadius = DensityUtils.dp2px(10.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.shouldDraw || this.faceInfoList == null || this.faceInfoList.size() == 0) {
            return;
        }
        this.paint.setColor(Color.WHITE);
        for (int index = 0; index < this.faceInfoList.size(); index++) {
            // The `true` argument differs from the face zoom in the activity, which asks for the
            // same face with `false`.
            RectF faceRect = FaceGeometry.getFaceRect(this.faceInfoList.get(index), true);
            RectF shiftedRect = new RectF(faceRect.left + this.offsetX, faceRect.top + this.offsetY, faceRect.right + this.offsetX, faceRect.bottom + this.offsetY);
            float fCenterX = shiftedRect.centerX();
            float width = shiftedRect.width();
            float fScaledStart = AlignMath.centerOffset(width, this.scale, 2.0f, fCenterX);
            float fCenterY = shiftedRect.centerY();
            // Right and bottom are the centre plus half the scaled size: width 100, centre 300 and
            // scale 1.2 give a right edge of 360. Left and top come from AlignMath.centerOffset
            // with the same size, scale, 2 and centre.
            RectF scaledRect = new RectF(fScaledStart, AlignMath.centerOffset(shiftedRect.height(), this.scale, 2.0f, fCenterY), shiftedRect.centerX() + ((shiftedRect.width() * this.scale) / 2.0f), shiftedRect.centerY() + ((shiftedRect.height() * this.scale) / 2.0f));
            canvas.drawRoundRect(scaledRect, this.cornerRadius, this.cornerRadius, this.paint);
        }
        onFacesDrawn();
    }

    public void setFaceInfoBeanList(List<FaceInfoBean> list) {
        this.faceInfoList = list;
    }

    /**
     * Empty hook, called after a draw pass that outlined at least one face.
     */
    public final void onFacesDrawn() {
    }
}
