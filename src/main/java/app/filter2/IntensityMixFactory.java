/*
 * Turns a blend-mode name and an intensity into a BlendMode, building one Mix class for each
 * recognised name. Any unknown name falls back to NormalMix. A single shared factory is created
 * lazily by getInstance. createMix uses no instance state, so every instance gives the same result
 * for the same arguments.
 */
package app.filter2;

import android.util.Log;

import app.render.blend.BlendMode;

import app.render.blend.mix.ColorBurnMix;
import app.render.blend.mix.ColorDodgeMix;
import app.render.blend.mix.ColorMix;
import app.render.blend.mix.DifferenceMix;
import app.render.blend.mix.DivideMix;
import app.render.blend.mix.ExclusionMix;
import app.render.blend.mix.HardLightMix;
import app.render.blend.mix.HardMixMix;
import app.render.blend.mix.HueMix;
import app.render.blend.mix.LightenMix;
import app.render.blend.mix.LinearDodgeMix;
import app.render.blend.mix.LinearLightMix;
import app.render.blend.mix.MultiplyMix;
import app.render.blend.mix.NormalMix;
import app.render.blend.mix.OpacityMix;
import app.render.blend.mix.OverlayMix;
import app.render.blend.mix.PinLightMix;
import app.render.blend.mix.ScreenMix;
import app.render.blend.mix.SoftLightMix;
import app.render.blend.mix.VividLightMix;

public class IntensityMixFactory
{
    /**
     * This field is public and not final, so other code can read or overwrite it directly;
     * getInstance assigns it only while it is null.
     */
    public static IntensityMixFactory instance;

    public static IntensityMixFactory getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (IntensityMixFactory.class) {
                if (instance == null) {
                    instance = new IntensityMixFactory();
                }
            }
        }

        return instance;
    }

    /**
     * Matching is exact and case-sensitive, so "Multiply" misses every case and yields NormalMix.
     * A null name throws NullPointerException, because a String switch calls hashCode on it. The
     * intensity goes to each constructor as passed, with no range check here.
     */
    public BlendMode createMix(String name, float intensity) {
        switch (name) {
            case "opacity":
                return new OpacityMix(intensity);
            case "normal":
                return new NormalMix(intensity);
            case "colorburn":
                return new ColorBurnMix(intensity);
            case "lineardodge":
                return new LinearDodgeMix(intensity);
            case "softlight":
                return new SoftLightMix(intensity);
            case "hardlight":
                return new HardLightMix(intensity);
            case "divide":
                return new DivideMix(intensity);
            case "hue":
                return new HueMix(intensity);
            case "color":
                return new ColorMix(intensity);
            case "multiply":
                return new MultiplyMix(intensity);
            case "screen":
                return new ScreenMix(intensity);
            case "overlay":
                return new OverlayMix(intensity);
            case "lighten":
                return new LightenMix(intensity);
            case "hardmix":
                return new HardMixMix(intensity);
            case "linearlight":
                return new LinearLightMix(intensity);
            case "vividlight":
                return new VividLightMix(intensity);
            case "pinlight":
                return new PinLightMix(intensity);
            case "colordodge":
                return new ColorDodgeMix(intensity);
            case "difference":
                return new DifferenceMix(intensity);
            case "exclusion":
                return new ExclusionMix(intensity);
            // An unmatched name is logged and still gets a NormalMix with the requested intensity,
            // so callers always receive a non-null BlendMode.
            default:
                Log.e("IntensityMixFactory", "can not find " + name);
                return new NormalMix(intensity);
        }
    }
}
