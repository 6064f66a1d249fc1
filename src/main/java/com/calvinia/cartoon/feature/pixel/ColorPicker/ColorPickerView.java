/*
 * Draws an HSV color picker, a saturation/value panel above a thin rainbow hue strip, and turns
 * touches and trackball moves into hue, saturation and value. onSizeChanged lays out bounds,
 * pickerRect and hueRect, which onDraw and handleTouch both read, so the view must have a size
 * before it is drawn or touched. The area a touch belongs to is fixed by where the gesture went
 * down (touchPoint), and later moves in that gesture keep editing the same area, clamped to its
 * edges. Changes are stored in the shared hue, saturation and value fields, and touch and
 * trackball changes are sent to the listener before a redraw.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.cn.R;

public class ColorPickerView extends View {

    /**
     * The sizes below are in dp; the constructor multiplies them by the screen density, so
     * afterwards they hold pixels.
     */
    public float spacing = 5f;
    public float hueBarHeight = 20f;
    public float defaultSize = 225f;
    /**
     * Inset between the view edge and the drawn content, computed once in the constructor.
     */
    public float drawingOffset;
    public float thumbRadius = 5f;
    public float borderWidth = 2f;

    public float density = 1f;

    public RectF bounds;
    public RectF pickerRect;
    public RectF hueRect;

    public Paint fillPaint;
    public Paint strokePaint;
    public Paint hueBarPaint;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public LinearGradient brightnessGradient;
    public LinearGradient hueGradient;

    /**
     * Current color as HSV: hue in degrees from 0 to 360, saturation and value from 0 to 1; the
     * start values give black.
     */
    public float hue = 360f;
    public float saturation = 0f;
    public float value = 0f;

    public OnColorChangedListener listener;

    /**
     * Decoded once per view and drawn centred on the current hue position of the strip.
     */
    public final Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.colour_disk_selected1);
    public int borderColor = 0xFF6E6E6E;

    // 0: saturation/value panel, 1: hue bar
    public int touchMode = 0;

    /**
     * Down point of the current gesture; null outside a gesture, which makes handleTouch ignore
     * the event.
     */
    public Point touchPoint = null;

    public ColorPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        density = getContext().getResources().getDisplayMetrics().density;

        thumbRadius *= density;
        borderWidth *= density;

        spacing *= density;
        hueBarHeight *= density;
        defaultSize *= density;

        // The offset is the largest of thumb radius, border width and one dp, times 1.5, so a
        // thumb ring drawn at the panel edge stays inside the view; with density 2 the radius is
        // 10 px, the border 4 px and the offset 15 px.
        float maxOffset = Math.max(thumbRadius, borderWidth);

        drawingOffset = Math.max(maxOffset, density * 1) * 1.5f;

        fillPaint = new Paint();
        strokePaint = new Paint();
        hueBarPaint = new Paint();
        bitmapPaint = new Paint();
        borderPaint = new Paint();

        // Draws the two thumb rings on the panel.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setAntiAlias(true);


        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeWidth(2f * density);
        bitmapPaint.setAntiAlias(true);

        setFocusable(true);
        setFocusableInTouchMode(true);

        
    }

    /**
     * Picks the area from the down point, not the current event, then clamps the current x (and y)
     * to that area, so dragging past an edge pins the value at its limit. Returns false when no
     * gesture is active or the down point hit neither area.
     */
    public final boolean handleTouch(MotionEvent event) {
        if (touchPoint == null) {
            return false;
        }

        int x = touchPoint.x;
        int y = touchPoint.y;

        if (hueRect.contains(x, y)) {
            touchMode = 1;
            float pos = event.getX();
            float width = hueRect.width();
            float diff = 0;

            if (pos < hueRect.left) {
                diff = 0;
            } else if (pos > hueRect.right) {
                diff = width;
            } else {
                diff = pos - hueRect.left;
            }

            // With hueRect from 10 to 210 and x = 110, diff is 100 and hue 180; any x past the
            // right edge gives 360.
            hue = 360f * diff / width;

            return true;
        } else if (pickerRect.contains(x, y)) {
            touchMode = 0;

            float pX = event.getX();
            float pY = event.getY();

            RectF r = pickerRect;
            float w = r.width();
            float h = r.height();

            float sDiff = 0;
            float vDiff = 0;

            if (pX < r.left) {
                sDiff = 0;
            } else if (pX > r.right) {
                sDiff = w;
            } else {
                sDiff = pX - r.left;
            }

            if (pY < r.top) {
                vDiff = 0;
            } else if (pY > r.bottom) {
                vDiff = h;
            } else {
                vDiff = pY - r.top;
            }

            // The top of the panel is value 1 and the bottom 0; left is saturation 0 and right 1.
            // With h = 100 and vDiff = 25, value becomes 0.75.
            value = 1f - (1f / h * vDiff);
            saturation = (1f / w * sDiff);

            return true;
        }

        return false;
    }

    /**
     * Copies the first three entries of pHsv without range checks, tells the listener only when
     * notify is true, and redraws; the array needs at least three values.
     */
    public final void updateHsv(boolean notify, float[] pHsv) {
        hue = pHsv[0];
        saturation = pHsv[1];
        value = pHsv[2];

        if (notify && listener != null) {
            listener.onColorChanged(new float[]{hue, saturation, value});
        }
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getColor() {
        // Returns an opaque ARGB color built from the stored HSV.
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    public float getDrawingOffset() {
        return drawingOffset;
    }

    /**
     * A new array on each call, so the caller can change it without touching the view's state.
     */
    public float[] getHSVColor() {
        return new float[]{hue, saturation, value};
    }

    public Point getHuePoint() {
        RectF r = hueRect;
        float h = hue;
        float w = r.width();
        Point point = new Point();

        // Same scale as handleTouch in reverse: hue 180 on a bar 200 wide starting at 10 gives x =
        // 110.
        point.x = (int) (h * w / 360f + r.left);
        point.y = (int) r.top;

        return point;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Skips drawing when padding and offset leave no room.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }


        borderPaint.setColor(borderColor);
        // Fills the area behind the panel with the border color; the panel drawn next covers it
        // except for a one-pixel frame around it.
        canvas.drawRect(bounds.left, bounds.top, pickerRect.right + 1, pickerRect.bottom + 1, borderPaint);

        // Vertical white-to-black gradient, built on the first draw after a size change and reused
        // until the next one, so it follows the current pickerRect coordinates.
        if (brightnessGradient == null) {
            brightnessGradient = new LinearGradient(pickerRect.left, pickerRect.top, pickerRect.left, pickerRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }

        // Pure color of the current hue; the horizontal gradient runs from white to it and is
        // rebuilt every draw because the hue can change.
        int rgb = Color.HSVToColor(new float[]{hue, 1f, 1f});

        LinearGradient saturationGradient = new LinearGradient(pickerRect.left, pickerRect.top, pickerRect.right, pickerRect.top, Color.WHITE, rgb, Shader.TileMode.CLAMP);

        // Multiplying the two gradients gives white at top left, the pure hue at top right and
        // black along the bottom, matching value 1 at the top and saturation 1 at the right.
        ComposeShader shader = new ComposeShader(brightnessGradient, saturationGradient, PorterDuff.Mode.MULTIPLY);

        fillPaint.setShader(shader);

        canvas.drawRect(pickerRect, fillPaint);

        float s = saturation;
        float v = value;

        float h = pickerRect.height();
        float w = pickerRect.width();

        Point point = new Point();

        // The reverse of the mapping in handleTouch, so the ring sits where the finger set the
        // color.
        point.x = (int) (s * w + pickerRect.left);
        point.y = (int) ((1f - v) * h + pickerRect.top);


        strokePaint.setColor(0xFF000000);
        // A dark inner ring 1 dp smaller and a light outer ring are drawn so the thumb shows on
        // both light and dark parts of the panel.
        canvas.drawCircle(point.x, point.y, thumbRadius - 1f * density, strokePaint);

        strokePaint.setColor(0xFFdddddd);
        canvas.drawCircle(point.x, point.y, thumbRadius, strokePaint);


        // draw hue bar
        RectF r = new RectF();

        r.left = hueRect.left;
        r.right = hueRect.right;

        // The visible strip starts half a hue bar height below hueRect.top and is only spacing
        // tall, thinner than hueRect, which is the touch area.
        r.top = hueRect.top + hueBarHeight / 2;
        r.bottom = hueRect.top + hueBarHeight / 2 + spacing;

        borderPaint.setColor(borderColor);
        // Border drawn one pixel larger than the strip on every side, then covered by the strip
        // except for that edge.
        canvas.drawRoundRect(r.left - 1, r.top - 1, r.right + 1, r.bottom + 1, 10, 10, borderPaint);

        if (hueGradient == null) {
            // 361 stops, one per whole degree from 0 to 360; with null positions LinearGradient
            // spaces them evenly, so x grows in proportion to hue as in getHuePoint. Built once per
            // size, like brightnessGradient.
            int[] rainbow = new int[361];

            for (int i = 0; i <= 360; i++) {
                rainbow[i] = Color.HSVToColor(new float[]{i, 1f, 1f});
            }

            hueGradient = new LinearGradient(r.left, r.top, r.right, r.top, rainbow, null, Shader.TileMode.CLAMP);
            hueBarPaint.setShader(hueGradient);
        }

        canvas.drawRoundRect(r, 10, 10, hueBarPaint);

        // Draw hue picker:
        Bitmap bitmap = thumbBitmap;

        // Integer division happens before the cast, so an odd bitmap width loses half a pixel.
        float halfOfWidth = (float) (bitmap.getWidth() / 2);

        Point huePoint = getHuePoint();

        RectF thumbRect = new RectF();

        thumbRect.left = (float) huePoint.x - halfOfWidth;
        thumbRect.right = (float) huePoint.x + halfOfWidth;

        // Centres the thumb bitmap vertically on the strip.
        thumbRect.top = r.centerY() - bitmap.getHeight() / 2;
        thumbRect.bottom = thumbRect.top + bitmap.getHeight();

        canvas.drawBitmap(bitmap, null, thumbRect, this.bitmapPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the offered size under EXACTLY or AT_MOST and defaultSize otherwise; height
        // is always half the width, whatever the height spec says.
        int width = 0;
        int height = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = (int) defaultSize;
        }

        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = width / 2;
        } else {
            height = width / 2;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bounds are inset by drawingOffset plus the padding on each side.
        bounds = new RectF();

        bounds.left = drawingOffset + getPaddingLeft();
        bounds.right = w - drawingOffset - getPaddingRight();
        bounds.top = drawingOffset + getPaddingTop();
        bounds.bottom = h - drawingOffset - getPaddingBottom();


        // The panel takes bounds minus one pixel on each side horizontally and the height left
        // after the hue bar height, the spacing and 4 pixels of gaps.
        pickerRect = new RectF(bounds.left + 1, bounds.top + 1, (bounds.width() - 2) + (bounds.left + 1), (bounds.height() - 4 - hueBarHeight - spacing) + (bounds.top + 1));

        // The hue area starts one pixel below the panel and is spacing plus hueBarHeight plus one
        // pixel tall; bounds height 200, hueBarHeight 40 and spacing 10 give a panel 146 tall and
        // a hue area 51 tall.
        float hueTop = bounds.top + 1 + (bounds.height() - 4 - hueBarHeight - spacing) + 1;
        hueRect = new RectF(bounds.left + 1, hueTop, (bounds.width() - 2) + (bounds.left + 1), spacing + hueTop + hueBarHeight + 1);
        brightnessGradient = null;
        hueGradient = null;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // Down records the gesture start; up clears it first, so handleTouch returns false and the
        // release goes to super without a listener call. Other actions are not handled here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint = new Point((int) event.getX(), (int) event.getY());
                result = handleTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                result = handleTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                touchPoint = null;
                result = handleTouch(event);
                break;
        }

        // Any accepted change is sent to the listener as a new HSV array and redrawn, and the
        // event is consumed.
        if (result) {
            if (listener != null) {
                float[] hsv = {hue, saturation, value};
                listener.onColorChanged(hsv);
            }
            invalidate();
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
        //get the relative movements of the trackball
        float x = event.getX();
        // Edits the area last touched (touchMode), which is the panel until the hue strip has been
        // touched.
        float y = event.getY();

        boolean update = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    case 0:
                        // Moving right raises saturation and moving up raises value by 1/50 of the
                        // movement; x = 5 adds 0.1, and both are then clamped to 0..1.
                        float s = saturation + x / 50f;
                        float v = value - y / 50f;

                        if (s < 0f) {
                            s = 0f;
                        } else if (s > 1f) {
                            s = 1f;
                        }

                        if (v < 0f) {
                            v = 0f;
                        } else if (v > 1f) {
                            v = 1f;
                        }

                        saturation = s;
                        value = v;

                        update = true;

                        break;
                    case 1:
                        // Hue rises ten degrees per unit of x and is clamped to 0..360 rather than
                        // wrapping; x = 0.5 raises it by 5.
                        hue += x * 10f;

                        if (hue < 0f) {
                            hue = 0f;
                        } else if (hue > 360f) {
                            hue = 360f;
                        }

                        update = true;

                        break;

                }
                break;
        }

        // Trackball changes notify the listener just like touch changes.
        if (update) {
            //new HSV values:

            if (listener != null) {
                listener.onColorChanged(new float[]{hue, saturation, value});
            }

            //force a redraw:
            invalidate();
            return true;
        }
        return super.onTrackballEvent(event);
    }

    /**
     * Redraws so the new border color shows at once.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * Converts the ARGB color to HSV and applies it without calling the listener; alpha is not
     * kept.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        updateHsv(false, hsv);
    }

    /**
     * Stored only; touch, trackball and updateHsv with notify true are the callers that use it.
     */
    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setColor(float[] color) {
        updateHsv(false, color);
    }


    /**
     * Declares no methods; the view casts the stored listener to ColorChangeListener before
     * calling onColorChanged.
     */
    public interface OnColorChangedListener {
        void onColorChanged(float[] hsv);
    }
}
