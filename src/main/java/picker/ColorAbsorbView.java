package picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The eyedropper layer laid over the picture: a touch moves its ring to the finger and picks the
 * colour of bitmap (the picture as drawn) under it, which goes to listener.
 */
public class ColorAbsorbView extends View {
    /** Told each colour picked. */
    public interface Listener {
        void onColorPicked(int color);
    }

    public Listener listener;
    public Bitmap bitmap;
    public int color = Color.WHITE;
    public float pickX = -1;
    public float pickY = -1;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorAbsorbView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6);
    }

    /** Picks the colour at (x, y), clamped to the picture. */
    public void pickAt(float x, float y) {
        if (bitmap == null) {
            return;
        }
        pickX = Math.max(0, Math.min(bitmap.getWidth() - 1, x));
        pickY = Math.max(0, Math.min(bitmap.getHeight() - 1, y));
        color = bitmap.getPixel((int) pickX, (int) pickY) | 0xFF000000;
        if (listener != null) {
            listener.onColorPicked(color);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pickAt(event.getX(), event.getY());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pickX < 0) {
            return;
        }
        ringPaint.setColor(color);
        canvas.drawCircle(pickX, pickY, 40, ringPaint);
    }
}
