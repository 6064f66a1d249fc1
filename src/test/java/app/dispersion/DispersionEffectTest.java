package app.dispersion;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispersion.render2.DispersionEffect;
import app.dispersion.render2.EffectProgramBlend;
import app.dispersion.render2.EffectProgramHorizontal;

@RunWith(RobolectricTestRunner.class)
public class DispersionEffectTest {

    @Test
    public void presetSetsAnchorSizeSpeedAndPointFactor() {
        DispersionEffect effect = new DispersionEffect(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        effect.pointSpriteProgram = new EffectProgramHorizontal();
        effect.finalProgram = new EffectProgramBlend();
        Dispersion preset = new Dispersion(3, "wind", "wind.png", "shape.png", 0, null, null,
                new PointF(0.25f, 0.25f), 1f, 0.8f, 0.3f, 0.5f, 1, false);

        effect.setDispersion(preset);

        assertEquals(0.8f, effect.shaderParams[2], 1e-6);
        assertEquals(-0.5f, effect.shaderParams[4], 1e-6);
        assertEquals(0.5f, effect.shaderParams[5], 1e-6);
        assertEquals(1000f, effect.period, 1e-3);
        assertEquals(0.3f, effect.pointSpriteProgram.pointFactor, 1e-6);
        // every pass reads the one params array
        assertEquals(effect.shaderParams, effect.finalProgram.params);
        assertEquals(preset.mode, effect.dispersion.mode);
    }
}
