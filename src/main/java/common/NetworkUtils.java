package common;

import android.graphics.Matrix;

/**
 * Shared scratch values of the UI thread: a point and a matrix that view-coordinate conversions
 * reuse instead of allocating.
 */
public class NetworkUtils {
    public static float[] tempPoint;
    public static Matrix tempMatrix;
}
