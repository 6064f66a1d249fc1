package common.app.cartoon.util;

import android.graphics.Matrix;

/**
 * The picture matrix a TouchMatrixView moves: the current one, the one it started from, and the
 * size of the picture it maps.
 */
public class MatrixState {
    public final Matrix matrix = new Matrix();
    public final Matrix originMatrix = new Matrix();
    public int width;
    public int height;
}
