/*
 * Single-input filter on texel_fsh that supplies the shader with the reciprocal of the width and
 * height, the step to a neighboring texel.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class TexelOffsetFilter extends GlFilter {

    public int texelWidthLocation;
    public int texelHeightLocation;

    public TexelOffsetFilter(Context context, FrameSize frameSize) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.texel_fsh);
        setFrameSize(frameSize, true);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        super.initProgram(context, vertex, frag);

        texelWidthLocation = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(program, "u_TexelHeight");
    }

    @Override
    public void applyUniforms() {
        // Recomputed on every call from size; for example, a 720-high frame gives a texel height
        // of about 0.00139.
        GLES20.glUniform1f(texelWidthLocation, 1.0f / size.width());
        GLES20.glUniform1f(texelHeightLocation, 1.0f / size.height());
    }

}
