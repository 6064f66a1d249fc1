/*
 * Blends three textures in one pass: the input on unit 0, a body texture on unit 1 and a glow
 * texture on unit 2. The two extra ids come from setters and are bound in workBeforeRendering,
 * which draw runs before onDraw binds unit 0.
 */
package com.garviria.filterset.saber.shaders;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.garviria.filterset.saber.shader.HShaderImp;

/**
 * 混合底图和辉光纹理，saber/saber_compose_fs.glsl
 */
public class SaberComposeShader extends SaberBaseShader {

    private int texGlow;
    private int texGlowLoc;
    private int texBody;
    private int texBodyLoc;

    public SaberComposeShader(Context context) {
        super(HShaderImp.readTextFromAssets(context, "saber/saber_compose_fs.glsl"));
    }

    @Override
    public void initAttrs() {
        super.initAttrs();
        texGlowLoc = GLES20.glGetUniformLocation(programId, "uTexGlow");
        texBodyLoc = GLES20.glGetUniformLocation(programId, "uTexBody");
    }

    @Override
    public void workBeforeRendering() {
        super.workBeforeRendering();

        // Unit 0 holds the input texture (SaberBaseShader.onDraw), so the glow uses unit 2.
        GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texGlow);
        GLES30.glUniform1i(texGlowLoc, 2);
        // Unit 1 is left active; onDraw switches to unit 0 unless the input is -1, in which case
        // BaseShader's closing unbind lands on unit 1.
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texBody);
        GLES30.glUniform1i(texBodyLoc, 1);
    }

    public void setTexGlow(int texGlow) {
        this.texGlow = texGlow;
    }

    public void setTexBody(int texBody) {
        this.texBody = texBody;
    }
}
