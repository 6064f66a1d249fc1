package app.gl;

import java.nio.FloatBuffer;

/**
 * Draws one texture as it is into the bound framebuffer (the screen program with no second
 * texture).
 */
public class DrawFilter extends GlFilterChain {

    public void draw(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, float[] mvpMatrix, float[] texMatrix,
                     int texture, boolean clear) {
        draw(vertexBuffer, texCoordBuffer, mvpMatrix, texMatrix, texture, -1, 0f, 0f, 0, clear);
    }
}
