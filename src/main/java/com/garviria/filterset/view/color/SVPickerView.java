/*
 * Draws a rectangle inset by edgePadding, where horizontal position is saturation and vertical
 * position is value for the current hue, plus a marker bitmap centered on the selected point.
 * setColor or setHue must run first, since onDraw skips the gradient while the shader is null.
 * Touches move the marker and convert its position back into hsvValues. The resulting RGB color
 * goes through the HsvSvPickBridge to the owning HSVPickerView's listener, and lifting the finger
 * reports the pick as finished.
 */
package com.garviria.filterset.view.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.effect.manager.view.color.HsvSvPickBridge;
import app.util.DensityUtils;

import com.calvinia.cartoon.cn.R;

/**
 * 方形区, X-轴是饱和度，Y-轴是亮度
 */
public class SVPickerView extends View {
    public Paint paint;
    /**
     * 当前的 HSV 值
     */
    public final float[] hsvValues = new float[3];

    public static final int edgePadding = DensityUtils.dp2px(14.0F);
    /**
     * Sizes are fixed at class load: the square spans the screen width minus padding on both sides
     * and is 120dp high.
     */
    public static final int pickerWidth = DensityUtils.getScreenWidth() - edgePadding * 2;
    public static final int pickerHeight = DensityUtils.dp2px(120.0F);
    /**
     * Marker center in view coordinates; touch handling keeps it inside the square.
     */
    public final PointF pointerPosition = new PointF();
    /**
     * Finger position of the previous event, used to move the marker by deltas.
     */
    public final PointF lastTouchPosition = new PointF();

    public ComposeShader saturationValueShader;
    public Bitmap pickerBitmap;
    public SvPickListener pickListener;

    public SVPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        pickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_color_picker);
    }

    /**
     * Call this method to notify the SV Picker that the user select another color, change the hue.
     */
    public void setHue(float hue) {
        hsvValues[0] = hue;

        // Left to right: white to the pure hue at full saturation and value.
        Shader hueShader = new LinearGradient(edgePadding, 0f, pickerWidth + edgePadding, 0f,
                Color.WHITE, Color.HSVToColor(new float[]{hue, 1f, 1f}), Shader.TileMode.CLAMP);

        // Top to bottom: white to black.
        Shader valShader = new LinearGradient(0f, edgePadding, 0f, pickerHeight + edgePadding,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);

        // MULTIPLY scales the horizontal color by the vertical brightness, so the top edge runs
        // white to pure hue and the bottom edge is black.
        saturationValueShader = new ComposeShader(valShader, hueShader, PorterDuff.Mode.MULTIPLY);
        postInvalidate();
    }

    /**
     * Inverse of the mapping in setColor, leaving hue unchanged. With padding 40, width 1000 and
     * height 400, a pointer at (540, 140) gives s = 500/1000 = 0.5 and v = 1 - 100/400 = 0.75.
     */
    public final void notifyColorChanged() {
        float x = pointerPosition.x;
        float y = pointerPosition.y;
        hsvValues[1] = (x - edgePadding) / pickerWidth;
        hsvValues[2] = 1f - (y - edgePadding) / pickerHeight;
        if (pickListener != null) {
            int rgbColor = getRgbColor();
            // The listener is cast to HsvSvPickBridge, so only that type may be registered; the
            // owner is reached only if it also set its own listener.
            HSVPickerView.HSVPickListener hsvPickListener = ((HsvSvPickBridge) pickListener).hsvPickerView.hsvPickListener;
            if (hsvPickListener != null) {
                hsvPickListener.onHSVChanged(rgbColor);
            }
        }
    }

    public int getRgbColor() {
        return Color.HSVToColor(hsvValues);
    }

    /**
     * Copies the first three values, places the marker from s and v, and rebuilds the shader
     * through setHue without notifying anyone. With padding 40, width 1000 and height 400, s 0.25
     * and v 0.75 give (290, 140).
     */
    public void setColor(@NonNull float[] hsvValues) {
        System.arraycopy(hsvValues, 0, this.hsvValues, 0, 3);
        float s = hsvValues[1];
        float v = hsvValues[2];
        pointerPosition.x = pickerWidth * s + edgePadding;
        pointerPosition.y = pickerHeight * (1f - v) + edgePadding;
        setHue(hsvValues[0]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint != null && saturationValueShader != null) {
            paint.setShader(saturationValueShader);
            // Covers exactly the square the touch handler accepts.
            canvas.drawRect(edgePadding, edgePadding, pickerWidth + edgePadding, pickerHeight + edgePadding, paint);
        }
        if (pickerBitmap != null && !pickerBitmap.isRecycled()) {
            // Offsets by half the bitmap size so its center sits on the selected point.
            canvas.drawBitmap(pickerBitmap, pointerPosition.x - pickerBitmap.getWidth() / 2f,
                    pointerPosition.y - pickerBitmap.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = e.getX();
                float y = e.getY();
                // A press outside the square is declined, so the rest of that gesture is not
                // delivered to this view.
                if (x < edgePadding || x > edgePadding + pickerWidth || y < edgePadding || y > edgePadding + pickerHeight) {
                    return false;
                }
                pointerPosition.set(x, y);
                //通知颜色变化
                notifyColorChanged();
                lastTouchPosition.set(x, y);
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's delta rather than jumping to it, then clamps to the
                // square. lastTouchPosition tracks the raw finger, so reversing after hitting an
                // edge moves the marker back at once.
                pointerPosition.x += (e.getX() - lastTouchPosition.x);
                pointerPosition.y += (e.getY() - lastTouchPosition.y);
                pointerPosition.x = Math.max(edgePadding, Math.min(pickerWidth + edgePadding, pointerPosition.x));
                pointerPosition.y = Math.max(edgePadding, Math.min(pickerHeight + edgePadding, pointerPosition.y));
                //通知颜色变化
                notifyColorChanged();
                lastTouchPosition.set(e.getX(), e.getY());
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Reports the finished pick without recomputing the color.
                if (pickListener != null) {
                    HSVPickerView.HSVPickListener hsvPickListener = ((HsvSvPickBridge) pickListener).hsvPickerView.hsvPickListener;
                    if (hsvPickListener != null) {
                        hsvPickListener.onHSVPicked();
                    }
                }
                break;
        }
        // Every other action, including a cancel, is consumed without effect.
        return true;
    }

    public void setSvPickListener(SVPickerView.SvPickListener listener) {
        this.pickListener = listener;
    }

    /**
     * Has no methods; notifyColorChanged and the up handler cast it to HsvSvPickBridge to reach
     * the owning view.
     */
    public interface SvPickListener {
    }
}
