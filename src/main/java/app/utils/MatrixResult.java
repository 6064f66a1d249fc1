package app.utils;

/**
 * The change from one view matrix to another: scale factor, rotation in degrees and the move of the
 * centre.
 */
public class MatrixResult {
    public double scale = 1;
    public double rotation;
    public double translateX;
    public double translateY;
}
