/*
 * Two-input shader pass; the extra texture is bound on unit 1 and tied to the inputTexture2
 * sampler.
 */
package app.cartoon.effects;

import android.opengl.GLES20;
import render.filter.BaseFilter;

public class MultiplyFilter extends BaseFilter {

    public int texture2Location;

    public MultiplyFilter() {
        super("artstyle/cartoon2/multiply_fs.glsl");
    }

    @Override
    public void onBindExtraTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler value 1 must match the GL_TEXTURE1 unit selected above.
        GLES20.glUniform1i(texture2Location, 1);
    }

    @Override
    public void initLocations() {
        super.initLocations();
        // Looked up after super.initLocations; a missing uniform gives -1, which glUniform1i
        // ignores.
        texture2Location = GLES20.glGetUniformLocation(program, "inputTexture2");
    }
}
