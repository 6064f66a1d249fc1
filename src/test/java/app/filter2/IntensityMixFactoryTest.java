/*
 * Tests IntensityMixFactory, which turns a mix name and a strength into a BlendMode, and
 * ImageFilter.range, which maps a slider value onto a span.
 */
package app.filter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.imageproc.filter.ImageFilter;
import app.render.blend.BlendMode;
import app.render.blend.mix.ColorDodgeMix;
import app.render.blend.mix.MultiplyMix;
import app.render.blend.mix.NormalMix;

/** A mix name picks its mix at the given strength; an unknown name falls back to a normal mix. */
@RunWith(RobolectricTestRunner.class)
public class IntensityMixFactoryTest {

    @Test
    public void namesPickTheirMixAndUnknownNamesFallBackToNormal() {
        IntensityMixFactory factory = IntensityMixFactory.getInstance();
        // getInstance returns the same factory each time.
        assertSame(factory, IntensityMixFactory.getInstance());

        BlendMode multiply = factory.createMix("multiply", 0.6f);
        assertEquals(MultiplyMix.class, multiply.getClass());
        assertEquals(0.6f, multiply.intensity, 0f);
        assertEquals(ColorDodgeMix.class, factory.createMix("colordodge", 1f).getClass());

        // Names match case-sensitively: "Multiply" is not "multiply", so it falls back to
        // NormalMix.
        BlendMode unknown = factory.createMix("Multiply", 0.3f);
        assertEquals(NormalMix.class, unknown.getClass());
        // The fallback mix keeps the requested strength as its maxIntensity.
        assertEquals(0.3f, unknown.maxIntensity, 0f);
    }

    @Test
    public void rangeMapsASliderValueLinearly() {
        ImageFilter filter = new ImageFilter();
        // range maps 0..100 linearly onto start..end: 50 gives the midpoint, 0 for -100..100. With
        // a reversed span 0.75..0, 100 gives 0 and 50 gives 0.375.
        assertEquals(-100f, filter.range(0f, -100f, 100f), 1e-4f);
        assertEquals(0f, filter.range(50f, -100f, 100f), 1e-4f);
        assertEquals(0f, filter.range(100f, 0.75f, 0f), 1e-4f);
        assertEquals(0.375f, filter.range(50f, 0.75f, 0f), 1e-4f);
    }
}
