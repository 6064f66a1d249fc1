package picker;

import android.graphics.Color;

/** Colour text helpers of the colour picker. */
public class ColorUtil {
    /** An opaque colour from six hex digits without '#', e.g. "ff8000". */
    public static int hexToColor(String hex) {
        return Color.parseColor("#" + hex);
    }
}
