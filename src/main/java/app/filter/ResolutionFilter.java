/*
 * Single-input filter using the rgze_fsh shader that passes its width and height to the shader as
 * the two-component uniform u_Size.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ResolutionFilter extends GlFilter {

    public int sizeLocation;

    public ResolutionFilter(Context context, FrameSize frameSize) {
        super(1);
        initProgram(context, R.raw.vertext_shader, R.raw.rgze_fsh);
        setFrameSize(frameSize, true);
    }

    @Override
    public void initProgram(Context context, int vertex, int frag) {
        super.initProgram(context, vertex, frag);

        sizeLocation = GLES20.glGetUniformLocation(program, "u_Size");
    }

    @Override
    public void applyUniforms() {
        // Both values are read from the inherited size on every call, so the uniform reflects
        // whatever size holds at that moment.
        GLES20.glUniform2f(sizeLocation, size.width(), size.height());
    }

}
