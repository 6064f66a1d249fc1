/*
 * Two-input shader pass fed the frame size, a range sigma sent as sigmaR, and an optional second
 * texture on unit 1.
 */
package app.cartoon.smoothing;

import android.opengl.GLES20;
import android.util.Log;
import render.filter.BaseFilter;

public class TangentBilateralFilter extends BaseFilter {

    public float rangeSigma;
    public int width, height;

    public int texture2Location;

    public TangentBilateralFilter() {
        super("artstyle/cartoon2/tangent_bilateral_fs.glsl");
    }

    @Override
    public void onBindExtraTexture(int textureId) {
        // -1 means no second texture; the bind is skipped and unit 1 keeps whatever was last bound
        // there.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(texture2Location, 1);
        }
    }

    @Override
    public void initLocations() {
        super.initLocations();
        texture2Location = GLES20.glGetUniformLocation(program, "inputTexture2");
        // Only logged; the negative location makes later glUniform1i calls no-ops.
        if (texture2Location < 0) {
            Log.e("Tangent", "initLoc: error texture2");
        }
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
        // The field rangeSigma reaches the shader under the uniform name sigmaR.
        setFloat("sigmaR", rangeSigma);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
