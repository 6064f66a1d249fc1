/*
 * Two-input shader pass that binds a second texture on unit 1 for the inputTexture2 sampler.
 */
package app.cartoon.effects;

import android.opengl.GLES20;
import render.filter.BaseFilter;

public class CustomBlendFilter extends BaseFilter {

    public int texture2Location;

    public CustomBlendFilter() {
        super("artstyle/cartoon2/custom_blend_fs.glsl");
    }

    @Override
    public void onBindExtraTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Points the sampler at unit 1, matching the glActiveTexture call two lines up.
        GLES20.glUniform1i(texture2Location, 1);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // Runs after the base lookups; if the shader has no inputTexture2 the location is -1, and
        // glUniform1i then does nothing.
        texture2Location = GLES20.glGetUniformLocation(program, "inputTexture2");
    }
}
