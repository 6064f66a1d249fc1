/*
 * Robolectric tests of the colouring screen, opened by open on a 40×60 all-red PNG, with the
 * palette laid out so its view holders can be clicked. press holds a touch past the tap window so
 * it paints. cellColor turns a screen point into a grid cell through the view's zoom, cell size
 * and offset, then reads that cell's pixel from the drawing bitmap. The tests pick a colour by
 * swatch or by the hex picker, paint one point, and check that cell and, in one test, an untouched
 * cell.
 */
package com.calvinia.cartoon.feature.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.pixel.view.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The colouring screen: a swatch or the colour picker sets the colour a touch paints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringActivityTest {
    private ColoringActivity open() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The picture is saved as PNG at quality 100, so its red survives the file unchanged.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pixel.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class).putExtra("imagePath", file.getPath());
        ColoringActivity activity = Robolectric.buildActivity(ColoringActivity.class, intent).setup().get();
        RecyclerView palette = activity.findViewById(R.id.rv_colors);
        // Exact specs give the palette a real size, so findViewHolderForAdapterPosition returns
        // holders for its first entries.
        palette.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        palette.layout(0, 0, 1080, 200);
        return activity;
    }

    /** Holds a finger on (x, y) past the 300 ms tap window, which paints that cell. */
    private static void press(DrawView view, float x, float y) throws InterruptedException {
        // Both events share the same down time, and the up event is stamped 350 ms later to match
        // the real wait.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(350);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int cellColor(DrawView view, float x, float y) {
        // size is the on-screen side of one cell. The point minus the offset, divided by size and
        // truncated, is the cell index; for example, with offset 5 and size 10, x = 55 gives
        // column 5. The drawing bitmap holds one pixel per cell.
        float size = view.zoom * view.cellSize;
        return view.drawingBitmap.getPixel((int) ((x - view.offsetX) / size), (int) ((y - view.offsetY) / size));
    }

    @Test
    public void aSwatchPickPaintsTheTouchedCell() throws Exception {
        ColoringActivity activity = open();
        DrawView drawView = activity.drawView;
        // 60 * 100 / 40 = 150: the grid height is the picture's height over its width, scaled by
        // 100.
        assertEquals(60 * 100 / 40, drawView.gridHeight);
        // Before any paint, the cell under (55, 75) shows the picture's red.
        assertEquals(Color.RED, cellColor(drawView, 55, 75));

        // Entry 3 is "#000000", after the picker, eyedropper and white entries.
        RecyclerView palette = activity.findViewById(R.id.rv_colors);
        palette.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("#000000", activity.colorAdapter.selectedColor);

        press(drawView, 55, 75);
        assertEquals(Color.BLACK, cellColor(drawView, 55, 75));
        // The cell at (5, 5) is not touched by the press, so it keeps its red.
        assertEquals(Color.RED, cellColor(drawView, 5, 5));
    }

    @Test
    public void theColourPickerHandsItsHexColourToThePaint() throws Exception {
        ColoringActivity activity = open();
        RecyclerView palette = activity.findViewById(R.id.rv_colors);
        // Entry 0 is the picker, which opens the hex dialog rather than setting a colour.
        palette.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_hex_code)).setText("00ff00");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The picker stores the typed hex in upper case with a leading '#', the same form the
        // swatches use.
        assertEquals("#00FF00", activity.colorAdapter.selectedColor);

        press(activity.drawView, 15, 15);
        // The cell under (15, 15) takes the picked colour, so the picker's value reaches the paint
        // just as a swatch's does.
        assertEquals(Color.GREEN, cellColor(activity.drawView, 15, 15));
    }
}
