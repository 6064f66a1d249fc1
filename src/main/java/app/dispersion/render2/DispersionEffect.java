/*
 * Holds the dispersion render state: texture handles, four shader programs and a six-float
 * parameter array. setDispersion copies settings from a Dispersion into shaderParams, passes
 * pointFactor to each program, derives the animation period from speed and gives every program the
 * same array. The programs must exist before setDispersion runs, because null ones are skipped and
 * get no values, and the call needs a current GL context for the point-size query.
 */
package app.dispersion.render2;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util.AlignMath;
import app.render.filter.CutWidthMaskFilter;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

public class DispersionEffect {
    public boolean ready = false;
    /**
     * Indices 0 and 1 start at 0; 2 to 5 are size, alpha and anchor. Each program receives this
     * same array rather than a copy, so later writes here reach them without another setParams
     * call.
     */
    public final float[] shaderParams = new float[6];
    @Nullable
    public Dispersion dispersion;

    public int inputTexture = -1;
    public int outputTexture = -1;
    public int maskTexture = -1;
    public int tempTexture = -1;
    public int brokenTexture = -1;
    public int cutTexture = -1;
    public int shapeTexture = -1;

    public Bitmap bitmap;

    public CutWidthMaskFilter textureHelper;
    public EffectProgram baseProgram;
    public EffectProgramVertical inpaintProgram;
    public EffectProgramHorizontal pointSpriteProgram;
    public EffectProgramBlend finalProgram;

    /**
     * Animation timing; period starts at 6000 and is replaced by setDispersion.
     */
    public float elapsedTime;
    public float lastTime;
    public float period;

    public DispersionEffect(Bitmap bitmap) {
        this.bitmap = bitmap;

        shaderParams[0] = 0f;
        shaderParams[1] = 0f;
        shaderParams[2] = 0.5f; // size
        shaderParams[3] = 1f; // alpha
        shaderParams[4] = 0.5f; // anchor.x
        shaderParams[5] = 0.5f; // anchor.y

        elapsedTime = 0f;
        lastTime = 0f;
        period = 6000f;
    }

    public void setDispersion(@Nullable Dispersion dispersion) {
        // Keeps its own Dispersion built from the argument rather than the caller's instance; null
        // clears it but leaves shaderParams and period at their last values.
        this.dispersion = dispersion == null ? null : new Dispersion(dispersion);

        if (dispersion != null) {
            AlignMath.newBuilder("setGLParams: ").append(dispersion.direction).toString();

            shaderParams[2] = dispersion.sizeScale;
            shaderParams[3] = 1.0f;
            // Direction in 0..1 is mapped to -1..1 with y flipped: (0.25, 0.25) becomes anchor
            // (-0.5, 0.5).
            shaderParams[4] = dispersion.direction.x * 2f - 1f;
            shaderParams[5] = 1f - dispersion.direction.y * 2f;

            float factor = dispersion.pointFactor;
            if (baseProgram != null) {
                baseProgram.pointFactor = factor;
            }
            if (inpaintProgram != null) {
                inpaintProgram.pointFactor = factor;
            }
            if (pointSpriteProgram != null) {
                pointSpriteProgram.pointFactor = factor;
            }
            if (finalProgram != null) {
                finalProgram.pointFactor = factor;
            }

            // Speed 1 gives 1000, speed 0.5 gives 6000, speed 0 gives 11000.
            period = (11f - 10f * dispersion.speed) * 1000f;
        }

        float[] sizeRange = new float[2];
        // Needs a current GL context; the result is only logged.
        glGetFloatv(GL_ALIASED_POINT_SIZE_RANGE, sizeRange, 0);

        Log.d("DispersionRenderer", String.format("point size range: %f, %f", sizeRange[0], sizeRange[1]));

        // Each program's shapeType is reset to 0 on every call.
        if (baseProgram != null) {
            baseProgram.setParams(shaderParams);
            baseProgram.shapeType = 0;
        }

        if (inpaintProgram != null) {
            inpaintProgram.setParams(shaderParams);
            inpaintProgram.shapeType = 0;
        }

        if (pointSpriteProgram != null) {
            pointSpriteProgram.setParams(shaderParams);
            pointSpriteProgram.shapeType = 0;
        }

        if (finalProgram != null) {
            finalProgram.params = shaderParams;
            finalProgram.shapeType = 0;
        }
    }
}
