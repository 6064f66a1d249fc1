/*
 * Two-input filter that runs the mtrsp_fsh shader; the material bitmap fills input slot 1 and no
 * uniforms are added.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

public class MaterialOverlaySepiaFilter extends GlFilter {
    public MaterialOverlaySepiaFilter(Context context, FrameSize frameSize, Bitmap material) {
        super(2);
        initProgram(context, R.raw.vertext_shader, R.raw.mtrsp_fsh);
        setFrameSize(frameSize, false);
        setInputBitmap(1, material, true);
    }
}
