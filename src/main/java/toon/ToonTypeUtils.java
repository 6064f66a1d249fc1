package toon;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

/**
 * Which prepared copy of the user's photo a home tile's style uploads. No tile type marks an
 * Arcane style or a compressed upload, so both answer false and the server copy is used.
 */
public final class ToonTypeUtils {
    public static boolean isArcaneStyle(HomeToonItem item) {
        return false;
    }

    public static boolean useCompressedImage(HomeToonItem item) {
        return false;
    }
}
