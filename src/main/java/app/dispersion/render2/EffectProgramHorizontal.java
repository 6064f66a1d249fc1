/*
 * Point-sprite dispersion pass. After setParams it drops the base quad and draws the shared point
 * buffer from ImageMaskUtil as GL_POINTS with depth testing. Each point carries x, y, u, v
 * followed by five parameter floats, split across the aParams0 and aParams1 attributes.
 */
package app.dispersion.render2;

import static android.opengl.GLES20.*;

import app.asset.GlUtil;
import app.image.util.ImageMaskUtil;

import com.calvinia.cartoon.cn.R;

public class EffectProgramHorizontal extends EffectProgram {
    /**
     * Locations of aParams0 and aParams1, -1 for a name the shader lacks.
     */
    public final int[] aParamLocs;

    public EffectProgramHorizontal() {
        this(
                GlUtil.loadShaderFromRaw(R.raw.dispersion_pointsprite_cy_vs),
                GlUtil.loadShaderFromRaw(R.raw.dispersion_pointsprite_cy_fs)
        );
    }

    private EffectProgramHorizontal(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);

        aParamLocs = new int[2];
        for (int i =0; i < aParamLocs.length;i++) {
            aParamLocs[i] = glGetAttribLocation(program, "aParams" + i);
        }
    }

    @Override
    public void unbind() {
        // Turns off the depth test that draw enabled and disables the extra attributes before the
        // base cleanup.
        glDisable(GL_DEPTH_TEST);
        for (int loc : aParamLocs) {
            glDisableVertexAttribArray(loc);
        }
        super.unbind();
    }

    @Override
    public void draw() {
        glEnable(GL_DEPTH_TEST);
        glDrawArrays(GL_POINTS, 0, vertexCount);
    }

    /**
     * Switches to the point data in ImageMaskUtil's static fields, which must be built first;
     * later changes there take effect only after another setParams call.
     */
    @Override
    public void setParams(float[] params) {
        this.params = params;
        vertexBuffer = ImageMaskUtil.pointBuffer;
        vboId = ImageMaskUtil.bufferId;
        stride = ImageMaskUtil.pointStrideBytes;
        vertexCount = ImageMaskUtil.pointCount;
    }

    @Override
    public void bindAttribs() {
        if (vboId == -1) {
            return;
        }

        int coordsPerVertex = 2;
        int texCoordsPerVertex = 2;
        int bytesPerFloat = 4;

        int offset = 0;
        glEnableVertexAttribArray(positionLoc);
        glVertexAttribPointer(positionLoc, coordsPerVertex, GL_FLOAT, false, stride, offset);
        offset += coordsPerVertex * bytesPerFloat;

        glEnableVertexAttribArray(texCoordLoc);
        glVertexAttribPointer(texCoordLoc, texCoordsPerVertex, GL_FLOAT, false, stride, offset);
        offset += texCoordsPerVertex * bytesPerFloat;

        // aParams 共5个分量，每个属性最多4个
        int restParams = 5;
        // Offsets run 0 and 8 for position and texture coordinates, 16 for the first four
        // parameters and 32 for the fifth, so each vertex spans at least 36 bytes and the stride
        // from ImageMaskUtil must cover them.
        for (int aParamLoc : aParamLocs) {
            glEnableVertexAttribArray(aParamLoc);
            glVertexAttribPointer(aParamLoc, Math.min(4, restParams), GL_FLOAT, false, stride, offset);
            offset += Math.min(4, restParams) * bytesPerFloat;
            restParams -= 4;
        }
    }

}
