package utils;

/**
 * Face-outline helpers over the 106-point landmark layout (x, y pairs).
 */
public final class NetworkUtils {
    /**
     * The upper half of the face outline: the 33 jaw points (0-32) mirrored across the line of
     * the eyes (points 43 and 49), in the jaw's left-to-right order.
     */
    public static float[] getContourPoints(float[] landmark) {
        float eyeY = (landmark[87] + landmark[99]) / 2f;
        float[] contour = new float[66];
        for (int i = 0; i < 33; i++) {
            contour[i * 2] = landmark[i * 2];
            contour[i * 2 + 1] = 2f * eyeY - landmark[i * 2 + 1];
        }
        return contour;
    }
}
