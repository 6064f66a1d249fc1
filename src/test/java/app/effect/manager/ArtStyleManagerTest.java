package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import prilaren.com.pack.bean.ArtStyle;
import prilaren.com.pack.bean.ArtType;
import prilaren.com.pack.bean.FilterCallback;

/**
 * The art style catalogue and the apply entry (GL itself does nothing here, so results are blank
 * pictures of the right size).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtStyleManagerTest {

    private Object[] apply(ArtStyle style, Bitmap bitmap) {
        Object[] got = new Object[2];
        ArtStyleManager.instance.applyStyle(style, bitmap, new FilterCallback<Bitmap>() {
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
    public void stylesAreFoundByIdWithTheirType() {
        ArtStyleManager.instance.init();
        assertEquals(ArtType.Cartoon_1, ArtStyleManager.instance.findStyle(-1).artType);
        assertEquals("Effect9", ArtStyleManager.instance.findStyle(9).name);
        assertEquals(ArtType.Cartoon_2, ArtStyleManager.instance.findStyle(9).artType);
        // An unknown id gives the plain style, and setting a copy's intensity leaves the catalogue.
        assertEquals("Normal", ArtStyleManager.instance.findStyle(1234).name);
        ArtStyleManager.instance.findStyle(-1).setIntensity(0.3f);
        assertEquals(0f, ArtStyleManager.instance.findStyle(-1).intensity, 0f);
    }

    @Test
    public void cartoonStylesRenderAndOthersAreRefused() {
        for (int id : new int[]{-1, -3, 5, 9}) {
            // A Cartoon_1 render recycles the picture it mixes back in, so each gets its own.
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            Object[] got = apply(ArtStyleManager.instance.findStyle(id), picture);
            assertEquals("style " + id, 0, got[1]);
            assertEquals(40, ((Bitmap) got[0]).getWidth());
            assertEquals(30, ((Bitmap) got[0]).getHeight());
        }
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Object[] model = apply(ArtStyleManager.instance.findStyle(1234), picture);
        assertNull(model[0]);
        assertEquals(-1, model[1]);
        assertEquals(-1, apply(null, picture)[1]);
    }
}
