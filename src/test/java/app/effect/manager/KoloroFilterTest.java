/*
 * Tests KoloroFilter.applyFilter with three inputs: parameters built from cartoon group 1, no
 * parameters, and a recycled picture. The parameters come from KoloroFilter.createParam on the
 * group's koloroParam, so CartoonManager's config must be loaded first.
 */
package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.koloro.KoloroParam;

/**
 * The Koloro apply that the upload screens call: a group's parameters give a new picture of the
 * same size (blank here, GL does nothing), none give the picture back, a recycled one fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KoloroFilterTest {

    /**
     * No latch is used, so the callback must run before applyFilter returns; otherwise got would
     * still be empty when read.
     */
    private Object[] apply(KoloroParam param, Bitmap bitmap) {
        Object[] got = new Object[2];
        KoloroFilter.applyFilter(param, bitmap, new FilterCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap result, int code) {
                got[0] = result;
                got[1] = code;
            }

            @Override
            public void onProgress(float progress) {
            }
        });
        return got;
    }

    @Test
    public void groupParametersFilterThePicture() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        CartoonManager.instance.loadConfig();
        KoloroParam param = KoloroFilter.createParam(CartoonManager.instance.findGroupById(1).koloroParam);
        Object[] filtered = apply(param, picture);
        assertEquals(0, filtered[1]);
        // The filtered result is a new bitmap, not the input.
        assertNotSame(picture, filtered[0]);
        assertEquals(30, ((Bitmap) filtered[0]).getHeight());

        // With null parameters the input object itself is handed back; the code is not checked.
        assertSame(picture, apply(null, picture)[0]);
        // Recycling the input makes the same parameters fail with code -1 and no bitmap.
        picture.recycle();
        Object[] failed = apply(param, picture);
        assertNull(failed[0]);
        assertEquals(-1, failed[1]);
    }
}
