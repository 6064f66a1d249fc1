/*
 * Builds the magnifier shader program from the custom vertex shader and the magnifier fragment
 * shader. It keeps the attribute and uniform locations fetched by name at construction, so drawing
 * code can use them without further lookups. Construction needs a current GL context, and so does
 * setCurrPoint.
 */
package app.editlocal.upload.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;

public class MagnifierFilter {
    public int program = -1;

    public int positionLocation;
    public int texCoordLocation;
    public int currPointLocation;
    public int vertexMatrixLocation;
    public int texMatrixLocation;
    public int textureLocation;
    public int texture2Location;

    public int showWidthRangeLocation;
    public int ratioLocation;

    public float[] currPoint;

    public MagnifierFilter() {
        String vert = GlUtil.loadShaderFromRaw(R.raw.custom_vs);
        String frag = GlUtil.loadShaderFromRaw(R.raw.magnifier_fs);

        program = GlUtil.createProgram(vert, frag);

        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");

        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");

        textureLocation = GLES20.glGetUniformLocation(program, "texture");
        texture2Location = GLES20.glGetUniformLocation(program, "texture2");

        showWidthRangeLocation = GLES20.glGetUniformLocation(program, "showWidthRange");
        ratioLocation = GLES20.glGetUniformLocation(program, "ratio");
        currPointLocation = GLES20.glGetUniformLocation(program, "currPoint");
    }

    /**
     * Keeps a new two-float array holding the point, binds this program and uploads the array as
     * currPoint. Binding first is what makes the upload land in this program rather than whichever
     * one was bound before.
     */
    public void setCurrPoint(PointF point) {
        this.currPoint = new float[]{point.x, point.y};
        String message = "setCurrPoint: " + point;
        GLES20.glUseProgram(this.program);
        GLES20.glUniform2fv(currPointLocation, 1, currPoint, 0);
    }
}
