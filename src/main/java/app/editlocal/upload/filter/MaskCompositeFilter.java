/*
 * Builds the program that pairs the two-input vertex shader with the composite fragment shader,
 * and keeps its attribute and uniform locations for the drawing code. It has no setters, so the
 * stored locations are all it offers.
 */
package app.editlocal.upload.filter;

import android.opengl.GLES20;
import android.util.Log;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;

public class MaskCompositeFilter {
    public static int instanceCount = 0;
    public int program = -1;
    public int positionLocation;
    public int textureCoordLocation;
    public int textureCoord2Location;

    public int inputTextureLocation;
    public int inputTexture2Location;
    public int texMatrixLocation;
    public int vertexMatrixLocation;
    /**
     * Must run with a current GL context. The static counter rises on every construction and is
     * never lowered in this class.
     */
    public MaskCompositeFilter() {
        instanceCount++;
        String vert = GlUtil.loadShaderFromRaw(R.raw.two_input_vs);
        String frag = GlUtil.loadShaderFromRaw(R.raw.composite_fs);

        program = GlUtil.createProgram(vert, frag);

        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        inputTexture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        Log.e("JYIMaskCompositeFilter", "JYIMaskCompositeFilter: " + program + "/" + textureCoordLocation + "/" + textureCoord2Location + "/" + inputTextureLocation + "/"+ inputTexture2Location + "/");
    }
}
