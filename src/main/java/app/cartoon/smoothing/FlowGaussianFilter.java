/*
 * Two-input shader pass fed the frame size and an optional second texture on unit 1.
 */
package app.cartoon.smoothing;

import android.opengl.GLES20;
import android.util.Log;
import render.filter.BaseFilter;

public class FlowGaussianFilter extends BaseFilter {

    public int width, height;
    public int texture2Location;

    public FlowGaussianFilter() {
        super("artstyle/cartoon2/flow_gaussian_filter_fs.glsl");
    }

    @Override
    public void onBindExtraTexture(int textureId) {
        // -1 means no second texture; unit 1 and the sampler uniform are then left untouched.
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
        // Failure is only logged; a negative location makes later glUniform1i calls no-ops.
        if (texture2Location < 0) {
            Log.e("Normal", "initLoc: error texture2");
        }
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
    }
}
