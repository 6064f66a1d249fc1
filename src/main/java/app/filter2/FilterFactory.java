/*
 * Maps a filter name to an ImageFilter: the name is appended to "shaders/", and the text AppAssets
 * reads from that path becomes the source of a TimeFilter. The two public name lists are filled
 * once, when the class loads. createFilterByName never consults them, so it accepts any name,
 * listed or not.
 */
package app.filter2;

import android.util.Log;

import app.render.filter.TimeFilter;

import app.util.AppAssets;

import app.imageproc.filter.ImageFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterFactory
{
    // 特效
    public static final List<String> effectNames = new ArrayList<>();

    // 粒子
    public static final List<String> particleNames = new ArrayList<>();

    /**
     * Runs once, when the class is first initialised, so both lists are complete before any code
     * outside the class can read them.
     */
    static
    {
        effectNames.add("Dazzling");
        effectNames.add("Weird");
        effectNames.add("Spooky");
        effectNames.add("Vcrdistortion");
        effectNames.add("lowpass");
        effectNames.add("darkpass");
        effectNames.add("sketch");
        effectNames.add("Venue");
        effectNames.add("VHSStreak");
        effectNames.add("OldTV");
        effectNames.add("Blur");
        effectNames.add("Visions");
        effectNames.add("Dot");
        effectNames.add("bnw");
        effectNames.add("Luminance");
        effectNames.add("Scanvibrate2");
        effectNames.add("VHSStreak");
        effectNames.add("RGBGhost");
        effectNames.add("Coline");
        effectNames.add("BGhost");
        effectNames.add("DuoTone");


        effectNames.add("MagicParticles");
        effectNames.add("Glitter");
        effectNames.add("Bad TV");

        particleNames.add("PixelGame");
        particleNames.add("RainDropsOnWindow");
        particleNames.add("RainDrops");
        particleNames.add("Star");
        particleNames.add("Stardust");
        particleNames.add("Snow");
        particleNames.add("Snowflake");
        particleNames.add("Facula");
        particleNames.add("GlitchEffect");
        particleNames.add("Fireworks");
        particleNames.add("SnowScreen");
        particleNames.add("SparksDrifting");
        particleNames.add("MasterSpark");
        particleNames.add("MotionBlur");
        particleNames.add("Blowout");

    }


    /**
     * A null or empty name gives a plain ImageFilter, and so does a shader file under "shaders/"
     * that reads back null or empty. Callers therefore always get a usable filter and never null.
     */
    public static ImageFilter createFilterByName(String name) {

        if (name == null || name.equals("")) {
            return new ImageFilter();

        } else {

            // No extension or case change is applied, so the name must match the asset path
            // exactly; "Blur" reads "shaders/Blur" and "Bad TV" reads "shaders/Bad TV", space
            // included.
            String shader = AppAssets.readText("shaders/" + name);
            if (shader == null || shader.equals("")) {
                Log.e("FilterFactory", "createFilterByName fail: " + name);
                return new ImageFilter();
            }

            Log.e("FilterFactory", "createFilterByName: " + name);
            // The raw shader text goes to TimeFilter unchanged; this branch is reached only when
            // the text is non-null and non-empty.
            return new TimeFilter(shader);
        }

    }
}
