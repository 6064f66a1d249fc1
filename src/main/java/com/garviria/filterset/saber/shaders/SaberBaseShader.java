/*
 * Adds a uTexture sampler on unit 0 to BaseShader: onDraw binds the input there before the quad is
 * drawn, and an id of -1 skips binding.
 */
package com.garviria.filterset.saber.shaders;

import android.opengl.GLES20;

import com.garviria.filterset.saber.shader.BaseShader;

/**
 * saber 上传 uTexture 默认绑定 GL_TEXTURE0
 */
public class SaberBaseShader extends BaseShader {

    private int textureLoc;

    public SaberBaseShader() {
    }

    public SaberBaseShader(String fragmentS) {
        super(fragmentS);
    }

    public SaberBaseShader(String vertexS, String fragmentS) {
        super(vertexS, fragmentS);
    }

    @Override
    public void initAttrs() {
        super.initAttrs();
        textureLoc = GLES20.glGetUniformLocation(programId, "uTexture");
    }

    @Override
    public void onDraw(int texture) {
        if (texture != -1) {
            // Binding must precede super.onDraw, which issues the draw call and then unbinds.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(textureLoc, 0);
        }

        super.onDraw(texture);
    }
}
