/*
 * Two-input shader pass fed the frame size and an optional second texture bound on unit 1.
 */
package app.cartoon.smoothing;

import android.opengl.GLES20;
import android.util.Log;
import render.filter.BaseFilter;

public class FlowBasedSharpFilter2 extends BaseFilter {

    public int texture2Location;

    public int width;
    public int height;

    public FlowBasedSharpFilter2() {
        super("artstyle/cartoon2/flow_based_sharp_filter_2.glsl");
    }

    @Override
    public void onBindExtraTexture(int textureId) {
        // For -1 the bind is skipped, leaving unit 1 and the sampler uniform as they were.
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
        // A missing uniform is only logged; a negative location makes later glUniform1i calls
        // no-ops.
        if (texture2Location < 0) {
            Log.e("Tangent", "initLoc: error texture2");
        }
    }

    @Override
    public void onPreDraw() {
        setFloat2("size", width, height);
    }
}
