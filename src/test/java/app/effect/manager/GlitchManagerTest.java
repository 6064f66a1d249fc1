package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.imageproc.filter.ImageFilter;
import app.render.filter.ScanLineFilter;
import app.render.filter.TextureOverlayFilter;
import app.render.filter.TimeFilter;
import app.render.filter.VcrDistortionFilter;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.Glitch;

/**
 * Glitches: the catalogue from config/glitch.json, and each name reaching its own filters (recipe,
 * shader by name, or a plain pass when no shader is shipped).
 */
@RunWith(RobolectricTestRunner.class)
public class GlitchManagerTest {

    @Test
    public void aConfiguredGlitchRendersAtThePhotosSize() {
        GlitchManager.instance.groups = null;
        GlitchManager.instance.loadConfig();
        Glitch glitch = GlitchManager.instance.findGlitch(1);
        assertEquals("Vcrdistortion", glitch.name);
        assertSame(Glitch.original, GlitchManager.instance.findGlitch(99));
        Bitmap[] out = new Bitmap[1];
        GlitchManager.instance.applyGlitch(glitch, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), true,
                new FilterCallback<Bitmap>() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onCallback(Bitmap result, int code) {
                        out[0] = result;
                    }
                });
        assertEquals(8, out[0].getWidth());
    }

    @Test
    public void eachNameReachesItsFilters() {
        assertEquals(VcrDistortionFilter.class, GlitchManager.instance.createChain("Vcrdistortion").filters.get(0).getClass());
        // Bad TV: three shaders by name, then the scan lines and the texture overlay.
        java.util.List<ImageFilter> badTv = GlitchManager.instance.createChain("Bad TV").filters;
        assertEquals(TimeFilter.class, badTv.get(2).getClass());
        assertEquals(ScanLineFilter.class, badTv.get(3).getClass());
        assertEquals(TextureOverlayFilter.class, badTv.get(4).getClass());
        // A particle with its shader shipped, one without, and an effect with no recipe.
        assertEquals(TimeFilter.class, GlitchManager.instance.createChain("Snow").filters.get(0).getClass());
        assertEquals(ImageFilter.class, GlitchManager.instance.createChain("Star").filters.get(0).getClass());
        assertEquals(ImageFilter.class, GlitchManager.instance.createChain("lowpass").filters.get(0).getClass());
    }
}
