/*
 * Draws one texture over a full-screen quad with a shader program. initAttrs looks up the
 * attribute and uniform locations after the program exists, and onDraw binds the texture, feeds
 * the shared quad vertices and either the shared or a custom texture-coordinate buffer, draws, and
 * then unbinds. readTextFromAssets loads shader source text from the app assets.
 */
package com.garviria.filterset.saber.render;

import android.opengl.GLES30;
import android.util.Log;

import app.manager.EffectManager;

import com.garviria.filterset.saber.shader.HShaderImp;

import app.asset.GlUtil;

import java.io.InputStream;
import java.nio.FloatBuffer;

public class BaseFilter extends HShaderImp {
    public int vertexLoc;
    public int texCoordLoc;
    public int texture0Loc;
    public FloatBuffer texBuffer;

    public BaseFilter() {
        super();
    }

    public BaseFilter(String vertexShader) {
        super(vertexShader);
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Reads the whole asset through EffectManager's context in 1024-byte chunks. It returns null
     * if opening or reading fails, and the error is only logged.
     */
    public static String readTextFromAssets(String fileName) {
        StringBuilder result = new StringBuilder();
        try (InputStream is = EffectManager.instance.context.getAssets().open(fileName)) {
            int ch;
            byte[] buffer = new byte[1024];
            while (-1 != (ch = is.read(buffer))) {
                result.append(new String(buffer, 0, ch));
            }
        } catch (Exception e) {
            Log.e("TAG", "readTextFromAssets: ", e);
            return null;
        }
        // Turns CRLF line endings into LF, so the text looks the same whatever line endings the
        // asset was saved with.
        return result.toString().replaceAll("\\r\\n", "\n");
    }

    @Override
    public void initAttrs() {
        super.initAttrs();
        vertexLoc = GLES30.glGetAttribLocation(programId, "aPosition");
        texCoordLoc = GLES30.glGetAttribLocation(programId, "aTexCoord");
        texture0Loc = GLES30.glGetUniformLocation(programId, "uTexture0");
    }

    @Override
    public void onDraw(int textureId) {
        // Passing -1 skips the texture binding, and the uniform keeps whatever was set before.
        if (textureId != -1) {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
            GLES30.glUniform1i(texture0Loc, 0);
        }
        GLES30.glEnableVertexAttribArray(vertexLoc);
        // Two floats per vertex, so the stride is 8 bytes.
        GLES30.glVertexAttribPointer(vertexLoc, 2, GLES30.GL_FLOAT, false, 2 * 4, GlUtil.quadVertexBuffer);
        GLES30.glEnableVertexAttribArray(texCoordLoc);
        // A buffer set with setTexBuffer replaces the default coordinates, and null falls back to
        // the shared ones.
        GLES30.glVertexAttribPointer(texCoordLoc, 2, GLES30.GL_FLOAT, false, 2 * 4, texBuffer == null ? GlUtil.texCoordBuffer : texBuffer);

        // Four vertices as a triangle strip make the two triangles of the quad.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        GLES30.glDisableVertexAttribArray(vertexLoc);
        GLES30.glDisableVertexAttribArray(texCoordLoc);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        // Leaves no texture and no program bound, so the next pass has to bind its own.
        GLES30.glUseProgram(0);
    }

    public void setTexBuffer(FloatBuffer texBuffer) {
        this.texBuffer = texBuffer;
    }
}
