/*
 * Checks three rectangle helpers on a 1000x1000 box: one fits an aspect inside and centres it, one
 * covers the box, and one centres a source, shrinking it only when too big.
 */
package app.calvalor.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.utils.FaceRect;

public class BitmapUtilsGeometryTest {
    private static void assertRect(float x, float y, float w, float h, FaceRect r) {
        assertEquals(x, r.x, 1e-3f);
        assertEquals(y, r.y, 1e-3f);
        assertEquals(w, r.width, 1e-3f);
        assertEquals(h, r.height, 1e-3f);
    }

    @Test
    public void fitRectCenteredFitsInsideAndCentres() {
        // Aspect 2 inside 1000x1000 gives 1000x500, with top (1000 − 500) / 2 = 250.
        assertRect(0, 250, 1000, 500, BitmapUtils.fitRectCentered(1000, 1000, 2f));
        assertRect(250, 0, 500, 1000, BitmapUtils.fitRectCentered(1000, 1000, 0.5f));
    }

    @Test
    public void computeFitRectCoversTheContainer() {
        // Covering at aspect 2 needs 2000x1000, hanging 500 past each side.
        assertRect(-500, 0, 2000, 1000, BitmapUtils.computeFitRect(1000, 1000, 2f));
        assertRect(0, -500, 1000, 2000, BitmapUtils.computeFitRect(1000, 1000, 0.5f));
    }

    @Test
    public void centerRectKeepsASmallSourceAndFitsALargeOne() {
        // 200x100 fits as is, at x (1000 − 200) / 2 = 400; 4000x2000 shrinks to 1000x500.
        assertRect(400, 450, 200, 100, BitmapUtils.centerRect(1000, 1000, 200, 100));
        assertRect(0, 250, 1000, 500, BitmapUtils.centerRect(1000, 1000, 4000, 2000));
    }
}
