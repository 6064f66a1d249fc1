/*
 * Draws the input as a four-vertex triangle strip over HShaderImp's cleared frame. It feeds
 * GlUtil's shared client-side buffers into the aPosition and aTexCoord attributes, whose locations
 * are looked up once when the program is built.
 */
package com.garviria.filterset.saber.shader;

import android.opengl.GLES20;

import app.asset.GlUtil;

/**
 * 可作为基础类的着色器
 */
public class BaseShader extends HShaderImp{
    public int vertexLoc;
    public int texCoordLoc;

    public BaseShader() {
    }

    public BaseShader(String fragmentS) {
        super(fragmentS);
    }

    public BaseShader(String vertexS, String fragmentS) {
        super(vertexS, fragmentS);
    }

    @Override
    public void initAttrs() {
        super.initAttrs();

        vertexLoc = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(programId, "aTexCoord");
    }

    @Override
    public void onDraw(int texture) {
        super.onDraw(texture);

        GLES20.glEnableVertexAttribArray(vertexLoc);
        // Two floats per vertex with an 8-byte stride, so each buffer must hold tightly packed x,y
        // pairs.
        GLES20.glVertexAttribPointer(vertexLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.quadVertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(vertexLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
