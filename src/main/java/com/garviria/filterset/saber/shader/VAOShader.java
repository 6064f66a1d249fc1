/*
 * Draws a quad from a vertex array object instead of client-side arrays. When the program is
 * built, it uploads one interleaved buffer and records the attribute layout in a VAO, so each
 * onDraw only binds the VAO and issues one draw. initData deletes any old pair before creating new
 * ones.
 */
package com.garviria.filterset.saber.shader;

import android.opengl.GLES30;

import app.asset.GlUtil;

/**
 * 使用VAO加速绘制
 */
public class VAOShader extends HShaderImp {

    /**
     * Each vertex is x, y, u, v; in strip order the corners are top-right, top-left, bottom-right,
     * bottom-left, e.g. (-1,1) maps to texture (0,1).
     */
    private static final float[] VBO_DATA = { // 顶点规格、纹理规格
            1, 1, 1, 1,   -1, 1, 0, 1,     1, -1, 1, 0,  -1, -1, 0, 0,
    };

    public int[] vao;
    public int[] vbo;

    public VAOShader(String vertexS, String fragmentS) {
        super(vertexS, fragmentS);
    }

    /**
     * A VAO set before the program is built is deleted and replaced by initData; one set
     * afterwards is what onDraw binds and release deletes.
     */
    public void setVao(int vao) {
        this.vao = new int[]{vao};
    }

    @Override
    public void initAttrs() {
        super.initAttrs();
        initData();
    }

    public void initData() {
        if (vbo != null) {
            GLES30.glDeleteBuffers(1, vbo, 0);
        }
        if (vao != null) {
            GLES30.glDeleteVertexArrays(1, vao, 0);
        }
        // 创建VAO和VBO
        vao = new int[1];
        GLES30.glGenVertexArrays(1, vao, 0);

        vbo = new int[1];
        GLES30.glGenBuffers(1, vbo, 0);

        // 绑定VAO
        GLES30.glBindVertexArray(vao[0]);

        // 绑定VBO
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vbo[0]);

        // 上传顶点数据
        // 每个顶点4个float，总共16个float，每个float占4字节
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER,
                VBO_DATA.length * Float.BYTES,
                GlUtil.toFloatBuffer(VBO_DATA),
                GLES30.GL_STATIC_DRAW);

        // 顶点坐标属性（location = 0）
        GLES30.glEnableVertexAttribArray(0);
        // Fixed locations 0 and 1 require the vertex shader's position and texture-coordinate
        // inputs to sit there; the stride is 16 bytes and texture coordinates start 8 bytes in.
        GLES30.glVertexAttribPointer(0, 2, GLES30.GL_FLOAT, false, 4 * Float.BYTES, 0);

        // 纹理坐标属性（location = 1）
        GLES30.glEnableVertexAttribArray(1);
        GLES30.glVertexAttribPointer(1, 2, GLES30.GL_FLOAT, false, 4 * Float.BYTES, 2 * Float.BYTES);

        // 解绑VBO和VAO
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
        GLES30.glBindVertexArray(0);
    }

    @Override
    public void onDraw(int texture) {
        super.onDraw(texture);

        // ---------------------- 绘制一个矩形
        // 绑定VAO
        GLES30.glBindVertexArray(vao[0]);

        // 绘制矩形
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);

        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        // 解绑VAO
        GLES30.glBindVertexArray(0);
    }

    @Override
    public void release() {
        super.release();
        if (vbo != null) {
            GLES30.glDeleteBuffers(1, vbo, 0);
            vbo = null;
        }
        if (vao != null) {
            GLES30.glDeleteVertexArrays(1, vao, 0);
            vao = null;
        }
    }
}
