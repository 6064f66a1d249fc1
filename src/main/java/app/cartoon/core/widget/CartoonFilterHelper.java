package app.cartoon.core.widget;

import android.content.Context;
import android.graphics.Matrix;

/**
 * One touch transform of the haircut render state (move, rotate, scale or extra): the matrix that
 * the renderer applies to the layers, and whether the transform is in use.
 */
public class CartoonFilterHelper {
    public final Matrix matrix = new Matrix();
    public boolean enabled = true;

    public CartoonFilterHelper(Context context) {
    }
}
