package app.render;

import android.graphics.Matrix;

/**
 * One stage of the editor's display transform: a matrix that the canvas, portrait or eraser view
 * keeps and hands on to the next stage.
 */
public class CartoonFilterHelper {
    public final Matrix matrix = new Matrix();
}
