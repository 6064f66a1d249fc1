package com.garviria.filterset.saber.math;

/**
 * Vector helpers of the saber path maths.
 */
public class MathUtil {

    /** Scales the vector in place to length 1; a zero vector stays as it is. */
    public static void normalize(float[] vec) {
        float length = 0;
        for (float v : vec) {
            length += v * v;
        }
        length = (float) Math.sqrt(length);
        if (length == 0) {
            return;
        }
        for (int i = 0; i < vec.length; i++) {
            vec[i] /= length;
        }
    }
}
