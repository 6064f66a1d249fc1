/*
 * Text view that applies a bundled font asset when it is built, loading it once and reusing it
 * through a static cache shared by every instance. setBold later replaces that font with the
 * platform default or default bold typeface.
 */
package com.calvinia.cartoon.feature.pixel.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

public class AppUITextView extends AppCompatTextView {
    /**
     * Keyed by asset path and not synchronized. An entry is added only after a load succeeds, so a
     * failed load is tried again by the next instance.
     */
    public static final HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public AppUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        String font = "font/RobotoCondensed-Regular.ttf";
        Typeface typeface = fontCache.get(font);
        if (typeface == null) {
            try {
                // createFromAsset throws when the asset cannot be read, and typeface then stays
                // null.
                typeface = Typeface.createFromAsset(context.getAssets(), font);
            } catch (Exception e) {
                // keep the default typeface when the asset cannot be loaded
            }
            if (typeface != null) {
                fontCache.put(font, typeface);
            }
        }
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Either branch installs a platform typeface, so the font set in the constructor is dropped
     * whichever value is passed.
     */
    public void setBold(boolean isBold) {
        Typeface typeface;
        if (isBold) {
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            typeface = Typeface.DEFAULT;
        }
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

}
