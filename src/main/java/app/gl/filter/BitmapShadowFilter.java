/*
 * Prepares a two-input shader pass; its second input is the bitmap handed to the constructor.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

public class BitmapShadowFilter extends BaseFilter {
    public BitmapShadowFilter(Context context, SizeSpec sizeSpec, Bitmap bitmap) {
        super(2);
        initProgram(context, R.raw.vertext_shader, R.raw.mtrdk_fsh);
        initFbo(sizeSpec, false);
        // Index 1 carries the bitmap; slot 0 is not touched here.
        setInput(1, bitmap);
    }
}
