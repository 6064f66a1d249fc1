/*
 * One-input filter that passes three RGB colours to its shader as vec3 uniforms. The constructor
 * keeps the caller's arrays, builds the program, caching three uniform locations, and creates the
 * framebuffer; onDraw reads the arrays on every draw, so changes to their contents show on the
 * next frame.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class ThreeToneFilter extends BaseFilter {
    public int lightColourLocation;
    public int mediumColourLocation;
    public int darkColourLocation;

    /**
     * Each array must have at least three elements; fewer would throw
     * ArrayIndexOutOfBoundsException in onDraw, and null throws NullPointerException there.
     */
    public float[] lightColour;
    public float[] mediumColour;
    public float[] darkColour;

    public ThreeToneFilter(Context context, SizeSpec sizeSpec, float[] lightColour, float[] mediumColour, float[] darkColour) {
        super(1);
        this.lightColour = lightColour;
        this.mediumColour = mediumColour;
        // The array references are stored as given, so later writes by the caller are seen at draw
        // time.
        this.darkColour = darkColour;

        initProgram(context, R.raw.vertext_shader, R.raw.lgt3col_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        // Only indices 0 to 2 are sent; any extra elements are ignored.
        GLES20.glUniform3f(lightColourLocation, lightColour[0], lightColour[1], lightColour[2]);
        GLES20.glUniform3f(mediumColourLocation, mediumColour[0], mediumColour[1], mediumColour[2]);
        GLES20.glUniform3f(darkColourLocation, darkColour[0], darkColour[1], darkColour[2]);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        lightColourLocation = GLES20.glGetUniformLocation(program, "u_LightColour");
        mediumColourLocation = GLES20.glGetUniformLocation(program, "u_MediumColour");
        // A mismatched name yields -1, leaving that colour at the shader's default.
        darkColourLocation = GLES20.glGetUniformLocation(program, "u_DarkColour");
    }
}
