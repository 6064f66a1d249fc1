package app.cartoon.render.gl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The result-mask views draw their bands where their offsets put them, and only through draw2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultMaskViewTest {
    private static final int GREY = 0xFF555555;

    private static Bitmap draw(View view, boolean onGl) {
        view.measure(View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 128, 128);
        Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        if (onGl) {
            ((GlMaskRenderer.DrawOnGlListener) view).draw2(new Canvas(bitmap));
        } else {
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    @Test
    public void sketchBandMovesWithItsOffset() {
        // The 64x16 band is scaled to 128x32 and centred (48..80); its lower half is opaque.
        ResultMaskView6 view = new ResultMaskView6(RuntimeEnvironment.getApplication());
        Bitmap centred = draw(view, true);
        assertEquals(0, centred.getPixel(64, 60));
        assertEquals(GREY, centred.getPixel(64, 70));
        assertEquals(GREY, centred.getPixel(64, 120));

        view.offsetY = 30;
        Bitmap moved = draw(view, true);
        assertEquals(0, moved.getPixel(64, 70));
        assertEquals(0, moved.getPixel(64, 90));
        assertEquals(GREY, moved.getPixel(64, 100));
        // an ordinary draw pass leaves the canvas empty
        assertEquals(0, draw(view, false).getPixel(64, 120));
    }

    @Test
    public void compareMaskShiftsBothHalvesAndFillsTheUncoveredStrips() {
        ResultMaskView4 view = new ResultMaskView4(RuntimeEnvironment.getApplication());
        Bitmap plain = draw(view, true);
        // the transparent diagonal band between the two halves crosses the centre
        assertEquals(0, plain.getPixel(64, 64));
        assertEquals(GREY, plain.getPixel(20, 20));
        assertEquals(GREY, plain.getPixel(110, 110));

        view.setOffset(-40, 40);
        Bitmap shifted = draw(view, true);
        // the lower half moves up-left onto the centre, the upper half's gap opens a tile strip
        assertEquals(GREY, shifted.getPixel(64, 64));
        assertEquals(GREY, shifted.getPixel(20, 5));
        assertEquals(GREY, shifted.getPixel(125, 125));
    }
}
