/*
 * One-input filter passing radius, spacing and the viewport size to its shader on every draw.
 * Radius and spacing come from the constructor and stay editable through public fields; size is
 * read live from viewport, for example (720.0, 1280.0) for a 720 by 1280 viewport.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class SpacingRadiusFilter extends BaseFilter {
    public float radius;
    public float spacing;

    public int sizeLocation;
    public int radiusLocation;
    public int spacingLocation;

    public SpacingRadiusFilter(Context context, SizeSpec sizeSpec, float radius, float spacing) {
        super(1);
        this.radius = radius;
        // Both values are stored before initProgram, though only onDraw reads them.
        this.spacing = spacing;
        initProgram(context, R.raw.vertext_shader, R.raw.zediuspacing_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(spacingLocation, spacing);
        // Sent last, but uniform order has no effect.
        GLES20.glUniform2f(sizeLocation, viewport.width(), viewport.height());
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        sizeLocation = GLES20.glGetUniformLocation(program, "u_Size");
        radiusLocation = GLES20.glGetUniformLocation(program, "u_Radius");
        // Run after the base call, which sets program.
        spacingLocation = GLES20.glGetUniformLocation(program, "u_Spacing");
    }
}
