/*
 * One-input pass that sends a radius and a blend coefficient to its shader on each render; both
 * locations are looked up in the initProgram override. Both default to 1.0, but the constructor
 * overwrites them.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

//范围混合滤镜
public class RadiusBlendFilter extends BaseFilter {
    public float blendCoeff = 1.0f;
    public int blendCoeffHandle;
    public int radiusHandle;
    public float radius = 1.0f;

    public RadiusBlendFilter(Context ctx, SizeSpec spec, float blendCoeff, float radius) {
        super(1);
        this.blendCoeff = blendCoeff;
        this.radius = radius;
        initProgram(ctx, R.raw.vertext_shader, R.raw.coeffdius_fsh);
        initFbo(spec, false);
    }

    @Override
    public void onDraw() {
        // A location of -1, from a name missing in the shader, turns this upload into a no-op.
        GLES20.glUniform1f(radiusHandle, radius);
        GLES20.glUniform1f(blendCoeffHandle, blendCoeff);
    }

    @Override
    public void initProgram(Context ctx, int vsh, int fsh) {
        super.initProgram(ctx, vsh, fsh);
        radiusHandle = GLES20.glGetUniformLocation(program, "u_Radius");
        blendCoeffHandle = GLES20.glGetUniformLocation(program, "u_BlendCoeff");
    }
}
