/*
 * Render-stage contract: set output size, draw a texture directly or into a framebuffer, then
 * release GL resources.
 */
package com.garviria.filterset.saber.shader;

import app.gl.FrameBuffer;

/**
 * 标准shader接口
 */
public interface HShader {

    void changeSize(int width, int height);

    void draw(int texture);

    /**
     * 将本帧画面绘制到一个fbo的texture上
     */
    void draw(FrameBuffer fbo, int texture);

    void release();
}
