/*
 * One-input filter passing a single float, u_Levels, to its fragment shader each time it draws.
 * The value comes from the constructor and can be changed through the public field between draws.
 */
package app.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

public class LevelsFilter extends BaseFilter {
    /**
     * The constructor overwrites the 1.0 default before any draw.
     */
    public float levels = 1.0f;

    public int levelsLocation;

    public LevelsFilter(Context context, SizeSpec sizeSpec, float levels) {
        super(1);
        this.levels = levels;
        initProgram(context, R.raw.vertext_shader, R.raw.mtrbl_fsh);
        initFbo(sizeSpec, false);
    }

    @Override
    public void onDraw() {
        GLES20.glUniform1f(levelsLocation, levels);
    }

    @Override
    public void initProgram(Context context, int vertRawId, int fragRawId) {
        super.initProgram(context, vertRawId, fragRawId);
        // Runs after super.initProgram so that program is already set; a missing uniform yields
        // location -1.
        levelsLocation = GLES20.glGetUniformLocation(program, "u_Levels");
    }
}
