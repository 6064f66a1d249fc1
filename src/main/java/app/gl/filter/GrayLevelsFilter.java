/*
 * Runs a one-input fragment shader driven by one float uniform, u_Levels. The constructor stores
 * the value, then builds the program and framebuffer; each draw re-sends the current value.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class GrayLevelsFilter extends BaseFilter {
    /**
     * Public and uploaded on every onDraw, so a new value shows at the next draw without
     * rebuilding.
     */
    public float levels = 1.0f;

    public int levelsLocation;

    public GrayLevelsFilter(Context context, SizeSpec sizeSpec, float levels) {
        super(1);
        this.levels = levels;
        initProgram(context, R.raw.vertext_shader, R.raw.lvgray_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(levelsLocation, levels);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        // Must follow the base call, which sets program; a name absent from the shader gives -1,
        // and uploads to -1 are ignored.
        levelsLocation = GLES20.glGetUniformLocation(program, "u_Levels");
    }
}
