/*
 * Draws a circle sized to the view and switches between outline and fill with the view's selected
 * state. Changing that state through setSelected repaints the circle straight away.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The touch point marker of the dispersion preview: a white ring, filled while selected (pressed).
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(isSelected() ? Paint.Style.FILL : Paint.Style.STROKE);
        // The radius is half the shorter side less 2 px, so the 3 px stroke, which reaches 1.5 px
        // past the radius, stays inside the bounds. A 40×30 view gives a radius of 13.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }
}
