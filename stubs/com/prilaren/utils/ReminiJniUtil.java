package com.prilaren.utils;

import android.graphics.Bitmap;

/**
 * Stand-in for the native enhance model (MNN). It does no enhancement: it returns the picture it
 * is given, upscaled by the given factor, and holds no native resources to free.
 */
public final class ReminiJniUtil {

    private ReminiJniUtil() {
    }

    public static Bitmap enhance(Bitmap input, int scale) {
        return Bitmap.createScaledBitmap(input, input.getWidth() * scale, input.getHeight() * scale, true);
    }

    public static void nativeDestroyMNN() {
    }
}
