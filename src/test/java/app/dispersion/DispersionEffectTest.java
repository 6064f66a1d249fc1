/*
 * Applies one repository preset to a DispersionEffect built on an 8x8 bitmap, with its two
 * programs set by hand. It then reads back the shader parameters, cycle period and point factor
 * the preset produced. Only field values are checked.
 */
package app.dispersion;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dispersion.render2.DispersionEffect;
import app.dispersion.render2.EffectProgramBlend;
import app.dispersion.render2.EffectProgramHorizontal;
import app.repository.DispersionRepository;

@RunWith(RobolectricTestRunner.class)
public class DispersionEffectTest {

    @Test
    public void aPresetFromTheListSetsAnchorSizeSpeedAndPointFactor() {
        DispersionEffect effect = new DispersionEffect(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        effect.pointSpriteProgram = new EffectProgramHorizontal();
        effect.finalProgram = new EffectProgramBlend();
        List<Dispersion> presets = DispersionRepository.getInstance().getDispersions();
        assertEquals(0, presets.get(0).id);
        Dispersion preset = presets.get(2);

        effect.setDispersion(preset);

        // "Rise": direction (0.5, 0) points up the middle, speed 0.7 runs a 4 s cycle
        assertEquals(0.8f, effect.shaderParams[2], 1e-6);
        // Direction x 0.5 mapped from 0..1 to −1..1 gives 0.5 × 2 − 1 = 0, the same mapping the
        // renderer test expects.
        assertEquals(0f, effect.shaderParams[4], 1e-6);
        assertEquals(1f, effect.shaderParams[5], 1e-6);
        assertEquals(4000f, effect.period, 1e-2);
        assertEquals(0.3f, effect.pointSpriteProgram.pointFactor, 1e-6);
        // every pass reads the one params array
        assertEquals(effect.shaderParams, effect.finalProgram.params);
        // The preset's mode is carried onto the effect's own dispersion.
        assertEquals(preset.mode, effect.dispersion.mode);
    }
}
