/*
 * Paints the whole view white, then fills every other cell of a cellSize grid grey, moving the
 * grey cells over by one column on each row.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The grey and white checkerboard drawn behind an editor's canvas, so transparent parts show.
 */
public class MosaicBackgroundView extends View {
    public final Paint paint = new Paint();
    public int cellSize = 24;

    public MosaicBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.LTGRAY);
        for (int y = 0; y * cellSize < getHeight(); y++) {
            // Starting x at y % 2 shifts odd rows over by one cell. With cellSize 24, row 0 fills
            // x 0 to 24 and 48 to 72, and row 1 fills x 24 to 48 and 72 to 96.
            for (int x = y % 2; x * cellSize < getWidth(); x += 2) {
                canvas.drawRect(x * cellSize, y * cellSize, (x + 1) * cellSize, (y + 1) * cellSize, paint);
            }
        }
    }
}
