/*
 * Wraps a GL shader program built from the two-input vertex shader and the eraser fragment shader.
 * The attribute and uniform locations are looked up by name once, at construction. Each setter
 * stores its value on the object, binds the program and uploads the matching uniform, so setters
 * must run after construction on the thread that owns the GL context. A static counter rises with
 * every instance made.
 */
package app.editlocal.upload.filter;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import com.calvinia.cartoon.cn.R;

import app.asset.GlUtil;

public class EraserFilter {
    public static int instanceCount = 0;

    public int program = -1;

    public float[] currPoint;

    public int positionLocation;
    public int textureCoordLocation;
    public int textureCoord2Location;

    public int inputTextureLocation;
    public int inputTexture2Location;

    public int texMatrixLocation;
    public int vertexMatrixLocation;

    public int currPointLocation;
    public int radiusLocation;
    public int ratioLocation;
    public int modeLocation;
    public int smartLocation;
    public int alphaLocation;

    public int hardnessLocation;

    public float radius;
    public float scale = 1;
    public int mode;

    /**
     * Needs a current GL context because the program is compiled and linked here. Any name that
     * does not match the shader source gets location -1.
     */
    public EraserFilter() {
        instanceCount++;
        String vert = GlUtil.loadShaderFromRaw(R.raw.two_input_vs);
        String frag = GlUtil.loadShaderFromRaw(R.raw.eraser_fs);
        program = GlUtil.createProgram(vert, frag);


        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureCoord2Location = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");

        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        inputTexture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");

        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");

        currPointLocation = GLES20.glGetUniformLocation(program, "currPoint");
        radiusLocation = GLES20.glGetUniformLocation(program, "radius");
        ratioLocation = GLES20.glGetUniformLocation(program, "ratio");
        modeLocation = GLES20.glGetUniformLocation(program, "mode");
        smartLocation = GLES20.glGetUniformLocation(program, "smart");
        hardnessLocation = GLES20.glGetUniformLocation(program, "hardness");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");
        Log.e("JYIEraserFilter", "JYIEraserFilter: " + program + "/" + textureCoordLocation + "/" + inputTextureLocation + "/" + inputTexture2Location + "/");
    }

    public void setCurrPoint(PointF point) {
        currPoint = new float[]{point.x, point.y};
        Log.i("JYIEraserFilter", "setCurrPoint: " + currPoint[0] + ", " + currPoint[1]);
        GLES20.glUseProgram(this.program);
        GLES20.glUniform2fv(currPointLocation, 1, currPoint, 0);
    }

    public void setMode(int mode) {
        this.mode = mode;
        GLES20.glUseProgram(this.program);
        GLES20.glUniform1i(modeLocation, mode);
    }

    /**
     * The uniform gets the radius divided by scale: radius 40 with scale 2 uploads 20. Scale
     * starts at 1, and the stored radius keeps the unscaled value.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        float r = radius / this.scale;
        GLES20.glUseProgram(this.program);
        GLES20.glUniform1f(radiusLocation, r); // 剔除scale，真正的radius
        Log.e("JYIEraserFilter", "setRadius: radius=" + this.radius + " / scale=" + this.scale
                + " / r=" + r);
    }

    /**
     * Moves the point to (-100, -100) through setCurrPoint, so both the stored point and the
     * uniform change.
     */
    public void reset() {
        setCurrPoint(new PointF(-100.0f,-100.0f));
    }
}
