/*
 * Applies a curve-based adjustment whose seven control points (xs, ys) and tangents (ms) are
 * uploaded as uniform arrays, along with an intensity and a Gaussian-blurred copy of the input
 * bound as the second texture. For non-negative intensity, setParams rebuilds the curve's y values
 * and calc derives monotone cubic Hermite tangents for them. Negative intensity keeps the last
 * curve and changes only the intensity uniform. The blur runs once per input and is cached until
 * resetTextureId2 is called. Uniform uploads are queued with runOnDraw, so they take effect on the
 * next draw on the GL thread.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import app.util.AlignMath;

import com.calvinia.cartoon.cn.R;

import app.gl.FrameBuffer;
import app.asset.GlUtil;
import app.imageproc.filter.TwoInputFilter;

import java.nio.FloatBuffer;

public class VibrancePubFilter extends TwoInputFilter {
    //强度
    private int intensityHandle;
    private float intensity;
    private final float DEFAULT_VALUE = 0;
    private final float MIN_VALUE = -1f;
    private final float MAX_VALUE = 1f;
    
    private int xsHandle;
    private int ysHandle;
    private int msHandle;
    
    /**
     * Control-point x positions on a 0 to 255 scale; they must stay strictly increasing, because
     * calc divides by each gap and equal neighbours would give infinite or NaN slopes.
     */
    private float[] xs = new float[]{0, 1f, 2f, 10f, 92f, 220f, 255f};
    private float[] ys = new float[]{0, 1f, 5f, 10f, 92f, 220f, 255f};
    /**
     * Target y values at full positive intensity; newYs is built from these and xs only, never
     * from the current ys, so repeated setParams calls do not compound.
     */
    private float[] ys_max = new float[]{0, 1f, 5f, 10f, 200.f, 235f, 255f};
    /**
     * Tangent per control point; calc replaces this with an array as long as xs.
     */
    private float[] ms = {1f, 1f, 1f, 1f, 1f, 1f};
    
    private GaussianBlurFilter gaussianBlurFilter;
    private int blurTextureId = 0;
    private FrameBuffer frameBuffer;
    
    public VibrancePubFilter() {
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "   textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                GlUtil.loadShaderFromRaw(R.raw.filter_vibrance_pub_fs));
        gaussianBlurFilter = new GaussianBlurFilter();
        frameBuffer = new FrameBuffer();
        notNeedDraw = false;
        gaussianBlurFilter.notNeedDraw = false;
    }
    
    /**
     * Computes secant slopes ks per segment and sets each interior tangent to the mean of its two
     * neighbouring secants, then applies the flat-segment and overshoot limits below before
     * storing the points and tangents.
     */
    private void calc(float[] Xs, float[] Ys) {
        float[] ks = new float[Xs.length];
        float[] tangents = new float[Xs.length];
        for (int i = 0; i < Xs.length - 1; i++) {
            float k = (Ys[i + 1] - Ys[i]) / (Xs[i + 1] - Xs[i]);
            ks[i] = k;
            if (i > 0) {
                tangents[i] = (ks[i - 1] + ks[i]) / 2.0f;
            }
        }
        
        // Each endpoint takes the slope of its only segment; ks has one spare last slot that stays
        // 0, hence the ks.length - 2 index.
        tangents[0] = ks[0];
        tangents[tangents.length - 1] = ks[ks.length - 2];
        
        int[] zeroIdx = new int[Xs.length];
        int counter = 0;
        
        // A flat segment gets zero tangents at both of its ends, so the curve cannot bulge between
        // equal y values.
        for (int i = 0; i < ks.length - 1; i++) {
            if (ks[i] == 0) {
                zeroIdx[counter++] = i;
            }
        }
        for (int i = 0; i < counter; i++) {
            tangents[zeroIdx[i] + 1] = 0;
            tangents[zeroIdx[i]] = 0;
        }
        
        float[] ts = new float[Xs.length];
        float[] a = new float[Xs.length];
        float[] b = new float[Xs.length];
        float[] c = new float[Xs.length];
        
        // On a flat segment ks[i] is 0 and both tangents are 0, so a and b become NaN; c is then
        // NaN, c > 9 is false, and those tangents stay 0.
        for (int i = 0; i < ks.length - 1; i++) {
            a[i] = tangents[i] / ks[i];
            b[i] = tangents[i + 1] / ks[i];
            c[i] = (float) Math.pow(a[i], 2) + (float) Math.pow(b[i], 2);
            ts[i] = 3f / ((float) Math.sqrt(c[i]));
        }
        
        int[] bigC = new int[Xs.length];
        counter = 0;
        // Where a squared plus b squared exceeds 9, both tangents are scaled by 3 / sqrt(c) to
        // keep the segment monotone. With the default points, segment 2 (x 2 to 10) has slope
        // 0.625 and tangents 2.3125 and 0.8125, so a = 3.7, b = 1.3 and c ≈ 15.38. The factor
        // 0.765 then rescales the tangents to about 1.77 and 0.62.
        for (int i = 0; i < ks.length - 1; i++) {
            if (c[i] > 9) {
                bigC[counter++] = i;
            }
        }
        for (int i = 0; i < counter; i++) {
            tangents[bigC[i]] = ts[bigC[i]] * a[bigC[i]] * ks[bigC[i]];
            tangents[bigC[i] + 1] = ts[bigC[i]] * b[bigC[i]] * ks[bigC[i]];
        }
        
        // The arrays are stored by reference, not copied.
        this.xs = Xs;
        this.ys = Ys;
        this.ms = tangents;
    }
    
    private void setParams(float parameter) {
        this.intensity = parameter;
        // Only non-negative intensity reshapes the curve; for negative values xs, ys and ms keep
        // whatever the last non-negative call produced.
        if (parameter >= 0) {
            float[] newYs = new float[this.ys.length];
            for (int i = 0; i < this.ys.length; i++) {
                //v-lumtoy
                newYs[i] = AlignMath.blend(ys_max[i], xs[i], parameter, this.xs[i]);
            }
            
            calc(this.xs, newYs);
        }
        
        // Uniform uploads are deferred to the GL thread; arrays are captured when the task is
        // queued and are not changed afterwards.
        final float[] upXs = xs;
        final float[] upYs = ys;
        final float[] upMs = ms;
        runOnDraw(() -> {
            GLES20.glUniform1fv(xsHandle, upXs.length, upXs, 0);
            GLES20.glUniform1fv(ysHandle, upYs.length, upYs, 0);
            GLES20.glUniform1fv(msHandle, upMs.length, upMs, 0);
            
            GLES20.glUniform1f(intensityHandle, parameter);
        });
    }
    
    @Override
    public boolean isDefaultValue() {
        return !(Math.abs(intensity - DEFAULT_VALUE) > 0.0001);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        int textureId[] = {blurTextureId};
        GLES20.glDeleteTextures(1, textureId, 0);
        blurTextureId = 0;
        gaussianBlurFilter.destroy();
        if (frameBuffer != null) {
            frameBuffer.release();
        }
    }
    
    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (blurTextureId == 0) {
            // The group's target is bound again after the blur, so this filter draws into it.
            int[] target = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
            // The blur filter's onDraw returns the texture holding the blurred input, which is
            // cached until resetTextureId2 is called.
            blurTextureId = gaussianBlurFilter.onDraw(textureId, cubeBuffer, textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target[0]);
        }
        mFilterSourceTexture2 = blurTextureId;
        return super.onDraw(textureId, cubeBuffer, textureBuffer);
    }
    
    @Override
    public void onInit() {
        super.onInit();
        xsHandle = GLES20.glGetUniformLocation(getProgram(), "xs");
        ysHandle = GLES20.glGetUniformLocation(getProgram(), "ys");
        msHandle = GLES20.glGetUniformLocation(getProgram(), "ms");
        
        intensityHandle = GLES20.glGetUniformLocation(getProgram(), "intensity");
        // The handles are looked up only after super.onInit has provided the program.
        gaussianBlurFilter.onInit();
    }
    
    @Override
    public void onInitialized() {
        super.onInitialized();
        // Runs after onInit so the uniform handles exist; intensity is still 0 here, so this
        // uploads the initial curve through the non-negative branch.
        setParams(intensity);
        gaussianBlurFilter.onInitialized();
    }
    
    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        gaussianBlurFilter.onOutputSizeChanged(width, height);
    }
    
    public void resetTextureId2() {
        blurTextureId = 0;
    }
    
    @Override
    public void setProgress(float progress) {
        // Passed through range with bounds -1 and 1 before the curve is rebuilt.
        progress = range(progress, MIN_VALUE, MAX_VALUE);
        setParams(progress);
    }
}
