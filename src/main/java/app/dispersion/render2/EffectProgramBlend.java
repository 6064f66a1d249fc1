/*
 * Final dispersion pass: draws the full-screen quad with two input textures onto a cleared target,
 * with blending set so the shader output replaces what is there.
 */
package app.dispersion.render2;

import static android.opengl.GLES20.*;

import app.asset.GlUtil;
import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

public class EffectProgramBlend extends EffectProgram {

    public EffectProgramBlend() {
        super(
                GlUtil.loadShaderFromRaw(R.raw.dispersion_base_vs),
                GlUtil.loadShaderFromRaw(R.raw.dispersion_final_fs));
    }

    /**
     * Needs params set before the call, since the anchor comes from params[4] and params[5] and
     * alpha from params[3]. Texture units 0 and 1 hold the two inputs.
     */
    public void drawDispersion(int textureId, int textureId2, int width, int height) {
        clear();

        glEnable(GL_BLEND);
        glBlendFunc(GL_ONE, GL_ZERO);

        glUseProgram(program);

        glUniform2f(resolutionLoc, width, height);

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, textureId);
        AlignMath.bindTextureUnit(textureLoc, 0, GL_TEXTURE1, GL_TEXTURE_2D, textureId2);
        glUniform1i(texture2Loc, 1);

        glBindBuffer(GL_ARRAY_BUFFER, vboId);
        bindAttribs();
        // The attribute pointers keep the buffer that was bound when they were set, so unbinding
        // it here does not affect the draw.
        glBindBuffer(GL_ARRAY_BUFFER, 0);

        glUniform1i(shapeTypeLoc, shapeType);
        glUniform2f(anchorLoc, params[4], params[5]);
        glUniform1f(pointSizeLoc, pointFactor);
        glUniform1f(alphaLoc, params[3]);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, vertexCount);

        unbind();
    }
}
