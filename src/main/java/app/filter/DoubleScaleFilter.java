/*
 * Two-input filter that draws with the mtr_scale2_fsh shader. It binds the material bitmap to
 * input slot 1 and pushes one float, scale, to the shader's u_Scaling uniform whenever uniforms
 * are applied.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class DoubleScaleFilter extends GlFilter {

    public float scale = 1.0f;
    public int scaleLocation;

    public DoubleScaleFilter(Context context, FrameSize frameSize, float scale, Bitmap materialBitmap) {
        super(2);

        this.scale = scale;

        initProgram(context, R.raw.vertext_shader, R.raw.mtr_scale2_fsh);
        setFrameSize(frameSize, false);
        setInputBitmap(1, materialBitmap, true);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        super.initProgram(context, vertex, frag);

        // This is looked up only after super.initProgram, since the lookup needs the linked
        // program handle.
        scaleLocation = GLES20.glGetUniformLocation(program, "u_Scaling");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(scaleLocation, scale);
    }
}
