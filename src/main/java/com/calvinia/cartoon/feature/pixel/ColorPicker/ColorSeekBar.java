/*
 * Draws a horizontal slider, a thin pill-shaped black-to-white gradient track across the middle of
 * the view with a white circular thumb, and maps touch x to a percent from 0 to 1. onSizeChanged
 * derives all geometry from the view size and builds the track path; onDraw clamps and paints the
 * thumb. onTouchEvent moves the thumb, recomputes percent and vibrates once each time the thumb
 * enters the centre, and setPercent places the thumb from code using the same scale.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.App;
import util.VibratorHolder;

/**
 * Defines a color-indicated seek bar.
 */
public class ColorSeekBar extends View {

    /**
     * Fill paint for the track; its shader is replaced on every draw.
     */
    public final Paint trackPaint = new Paint();

    /**
     * Diameter of the thumb circle.
     */
    public float barHeight;

    /**
     * The coordinate of the circle in the x-axis.
     * 圆圈在x轴的坐标
     */
    public float thumbX;

    /**
     * Shader start color.
     * Shader开始颜色
     */
    public final int startColor = 0xff000000;

    /**
     * Shader end color.
     * Shader结束颜色
     */
    public final int endColor = 0xffffffff;

    /**
     * Top and bottom y coordinates of the track.
     */
    public float arcTop, arcBottom;

    /**
     * The x-axis coordinate of the end of the track.
     */
    public float trackEnd;

    /**
     * The y-axis coordinate where the gradient ends.
     */
    public float gradientEnd;

    /**
     * Outline of the track, built in onSizeChanged and filled by onDraw.
     */
    public final Path trackPath = new Path();

    /**
     * Circle brush.
     * 圆圈画笔
     */
    public final Paint thumbPaint = new Paint();
    public final int thumbFillColor = 0xffffffff;
    public final int thumbStrokeColor = 0xfff2f2f2;

    /**
     * Current progress.
     * 当前进度
     */
    public float percent;

    /**
     * View width.
     * 图像宽度
     */
    public float viewWidth;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);

        // Style and color of the thumb paint are set in onDraw for each of its two passes.
        thumbPaint.setAntiAlias(true);
    }

    /*
     * Draw the view. 绘制视图
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw "Shader" 绘制shader
        Shader shader = new LinearGradient(0, arcTop, trackEnd, gradientEnd, startColor, endColor, Shader.TileMode.REPEAT);
        // The gradient runs from x 0 at arcTop to trackEnd at gradientEnd and repeats beyond; a
        // new shader is made on every draw.
        trackPaint.setShader(shader);
        canvas.drawPath(trackPath, trackPaint);

        // Draw the circle
        // X axis can't be less than the circle radius, to prevent the circle going beyond the view
        thumbX = thumbX < barHeight / 2 ? barHeight / 2 : thumbX;
        // X axis can't be more than the track end minus the circle radius
        thumbX = thumbX > (trackEnd - barHeight / 2) ? trackEnd - barHeight / 2 : thumbX;
        // The thumb is drawn twice at one place, filled white and then outlined in light grey; its
        // centre y, barHeight / 1.2, is 0.6h / 1.2, half the view height, and its radius is 0.3h.
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbFillColor);
        // 画了填充的circle
        canvas.drawCircle(thumbX, barHeight / 1.2f, barHeight / 2, thumbPaint);
        //画了 调节器圆环
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(thumbStrokeColor);
        thumbPaint.setStrokeWidth(2);
        canvas.drawCircle(thumbX, barHeight / 1.2f, barHeight / 2, thumbPaint);

        // Clears the shader from the track paint; the next draw sets a new shader
        // before filling.
        trackPaint.setShader(null);
    }

    /**
     * Set once the thumb has vibrated in the centre zone and cleared on leaving it, so each new
     * entry vibrates again.
     */
    public boolean vibrated = false;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event moves the thumb to the finger's x, which onDraw later clamps. percent
        // divides the distance from the first possible thumb centre by the travel trackEnd -
        // barHeight; with width 400 and height 50, barHeight is 30 and x = 200 gives 185 / 370 =
        // 0.5.
        thumbX = event.getX();
        percent = Math.min(1f, Math.max(0f, (thumbX - barHeight / 2) / (trackEnd - barHeight)));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("ColorSeekBar", "onTouchEvent: x: " + thumbX + " y: 0.0 max : " + event.getSize() + "  " + trackEnd);
                break;
            case MotionEvent.ACTION_MOVE:
                // Maps percent to -100..100; the int cast truncates toward zero, so p is 0 for any
                // percent strictly between 0.495 and 0.505, a small centre zone.
                int p = (int) (percent * 200 - 100);
                if (p == 0) {
                    // 提供当前位置为0的振动反馈
                    if (!vibrated) {
                        vibrated = true;
                        // The vibrator service is looked up once and kept in the shared static
                        // holder.
                        if (VibratorHolder.vibrator == null) {
                            VibratorHolder.vibrator = (Vibrator) App.context.getSystemService(Context.VIBRATOR_SERVICE);
                        }
                        Vibrator vibrator = VibratorHolder.vibrator;
                        if (vibrator != null) {
                            // Repeat index -1 plays the pattern once.
                            vibrator.vibrate(VibratorHolder.pattern, -1);
                        }
                    }
                } else {
                    vibrated = false;
                }
                // Moves redraw here; every event also requests a redraw after the switch.
                invalidate();

                // 滑动
                break;
        }

        invalidate();

        // Consumes every touch event, including ones that start off the track.
        return true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 把横条设置到整个view的0.6高
        barHeight = h * 0.6f;
        // The thumb starts h pixels from the left; the track is the full-width strip from 0.4h to
        // 0.6h, and gradientEnd is its height, 0.2h, used as a y coordinate.
        thumbX = h;
        arcTop = h * 0.4f;
        viewWidth = w;
        arcBottom = h * 0.6f;
        trackEnd = viewWidth - 0f;
        gradientEnd = (arcBottom - arcTop);

        // Draw 2 semicircles then link together to form a rect shape.
        trackPath.reset();
        RectF arcRectF = new RectF(0, arcTop, 20f, arcBottom);
        // Half of an oval 20 px wide spanning the track height; Android angles start at the right
        // and run clockwise, so 90 to 270 traces bottom, left, top.
        trackPath.arcTo(arcRectF, 90f, 180f);
        arcRectF.right = viewWidth;
        arcRectF.left = viewWidth - 20f;
        // Second half-oval at the right end, from top through right to bottom; arcTo joins it to
        // the first with a straight top edge and close() adds the bottom edge.
        trackPath.arcTo(arcRectF, 270f, 180f);
        trackPath.close();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
    }

    public void setOnMoveListener(OnMoveListener listener) {
    }

    /**
     * Set the progress.
     * 设置进度
     *
     * @param percent progress 进度
     */
    public void setPercent(float percent) {
        // thumbX reverses the touch mapping: percent 0.5 with barHeight 30 and trackEnd 400 gives
        // 15 + 370 × 0.5 = 200. The geometry comes from onSizeChanged, which also resets thumbX to
        // h, so a thumb position set before that is not kept.
        this.percent = Math.min(1f, Math.max(0f, percent));
        this.thumbX = barHeight / 2 + (trackEnd - barHeight) * percent;
        invalidate();
    }

    public interface OnMoveListener {
    }

    /**
     * Callback.
     * 回调
     */
    public interface OnStateChangeListener {
    }
}
