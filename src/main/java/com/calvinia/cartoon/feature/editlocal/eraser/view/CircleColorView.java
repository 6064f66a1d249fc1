package com.calvinia.cartoon.feature.editlocal.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with an optional ring, used as the eraser's brush cursor. The circle is
 * circleSize across, or fills the view when circleSize is 0.
 */
public class CircleColorView extends View {
    public int fillColor;
    public int strokeColor;
    public int strokeWidth;
    public int circleSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the circle's radius and redraws it. */
    public void setRadius(int radius) {
        circleSize = radius * 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = circleSize > 0 ? circleSize : Math.min(getWidth(), getHeight());
        float r = size / 2f - strokeWidth / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(cx, cy, r, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
