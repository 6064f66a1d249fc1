package app.utils;

/**
 * How BitmapUtils.fitBitmap fits a bitmap into a target size; FIT_CENTER fits inside, FIT_XY
 * stretches, the others fill it.
 */
public enum ScaleMode {
    CENTER_CROP,
    START,
    END,
    FIT_CENTER,
    FIT_XY
}
