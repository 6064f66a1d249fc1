package common;

import android.graphics.Matrix;

import shader.ShaderParams;

/**
 * Shared scratch values of the UI thread: a point and a matrix that view-coordinate conversions
 * reuse instead of allocating, and the face-breeder panel's face-warp shader values.
 */
public class NetworkUtils {
    public static float[] tempPoint;
    public static Matrix tempMatrix;
    /** The face-warp shader's intensities: the starting ones (may be null) and the edited ones. */
    public static ShaderParams baseParams;
    public static ShaderParams currentParams;
    /** The face key points the face-warp shader moves. */
    public static float[] faceLandmarks;
}
