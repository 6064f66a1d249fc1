/*
 * Blurs an image cheaply by shrinking it, blurring it in two separable passes, and scaling it back
 * up. The working size caps the longer side at 1280 pixels. maxStride is derived from that size;
 * it divides the image for the shrink step and also bounds the blur stride taken from setProgress.
 * onDraw chains four passes through three framebuffers and reuses the scale buffer for the first
 * and last passes.
 */
package prilaren.com.pack.bean.koloro;

import android.opengl.GLES20;

import com.calvinia.cartoon.cn.R;

import app.gl.FrameBuffer;
import app.imageproc.filter.ImageFilter;
import app.asset.GlUtil;

import java.nio.FloatBuffer;

/**
 * 高斯模糊
 */
public class GaussianBlurFilter extends ImageFilter {
    private static final String TAG = "GaussianBlurFilter";

    private final float MIN_VALUE = 0;
    private float maxStride = 10;
    private float[] size = new float[2];

    private GaussianBlur gaussianBlurH;
    private GaussianBlur gaussianBlurV;

    private FrameBuffer frameBufferH;
    private FrameBuffer frameBufferV;
    private FrameBuffer frameBufferScale;

    /**
     * One direction of the separable blur; the horizontal and vertical instances are built from
     * different fragment shaders.
     */
    public class GaussianBlur extends ImageFilter {
        private int u_Stride;
        private int u_iResolution;

        public GaussianBlur(String fragment) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragment);
        }

        @Override
        public void onInit() {
            super.onInit();
            u_Stride = GLES20.glGetUniformLocation(programId, "stride");
            u_iResolution = GLES20.glGetUniformLocation(programId, "iResolution");
        }

        public void setStride(float stride) {
            // Queued with runOnDraw, so the uniforms are written on the next draw of this pass.
            // The outer size array is read at that time, not when setStride is called.
            runOnDraw(() -> {
                setFloat(u_Stride, stride);
                setFloatVec2(u_iResolution, GaussianBlurFilter.this.size);
            });
        }
    }

    public GaussianBlurFilter() {
        gaussianBlurH = new GaussianBlur(GlUtil.loadShaderFromRaw(R.raw.filter_gaussi_blur_h_fs));
        gaussianBlurV = new GaussianBlur(GlUtil.loadShaderFromRaw(R.raw.filter_gaussi_blur_v_fs));

        frameBufferH = new FrameBuffer();
        frameBufferV = new FrameBuffer();
        frameBufferScale = new FrameBuffer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        frameBufferH.release();
        frameBufferV.release();
        frameBufferScale.release();

        gaussianBlurH.destroy();
        gaussianBlurV.destroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        gaussianBlurH.init();
        gaussianBlurV.init();
    }


    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Must run before getScale, which reads the size array this call fills.
        getSize();
        maxStride = getScale();
        gaussianBlurH.onOutputSizeChanged(width, height);
        gaussianBlurV.onOutputSizeChanged(width, height);
    }

    private int[] getSize() {
        int w = getOutputWidth();
        int h = getOutputHeight();
        // Both sides shrink by the same factor; for 2560x1440, s is 2 and the working size becomes
        // 1280x720.
        if (Math.max(w, h) > 1280) {
            float s = Math.max(w, h) / 1280F;
            w /= s;
            h /= s;
        }
        size[0] = w;
        size[1] = h;
        return new int[]{w, h};
    }

    private float getScale() {
        // One stride unit per 200 pixels of the longer side, with a floor of 10; a 1280-wide size
        // gives 6.4, which is raised to 10.
        float ret = Math.max((int) size[0], (int) size[1]) / 200f;
        if (ret < 10.0f) {
            ret = 10.0f;
        }
        return ret;
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        // The bounds are 0 and maxStride, so the limit follows the last output size; before any
        // size change, maxStride is 10.
        float st = range(progress, MIN_VALUE, maxStride);
        gaussianBlurH.setStride(st);
        gaussianBlurV.setStride(st);
    }

    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // 降级
        int w = (int) (size[0] / maxStride);
        int h = (int) (size[1] / maxStride);
        frameBufferScale.bind(w, h, false);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, w, h);
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        frameBufferScale.unbind();
        textureId = frameBufferScale.getTextureId();

        // h
        int width = (int) size[0];
        int height = (int) size[1];
        // The horizontal pass reads the small texture but renders at the full working size, so it
        // also enlarges the image.
        frameBufferH.bind(width, height, false);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
        gaussianBlurH.onDraw(textureId, cubeBuffer, textureBuffer);
        frameBufferH.unbind();

        // v
        int textureH = frameBufferH.getTextureId();
        frameBufferV.bind(width, height, false);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
        // The vertical pass reads the horizontal result, which completes the two-dimensional blur.
        gaussianBlurV.onDraw(textureH, cubeBuffer, textureBuffer);
        frameBufferV.unbind();

        int id = frameBufferV.getTextureId();

        // 回到fbo放大
        int w2 = getOutputWidth();
        int h2 = getOutputHeight();
        // The scale buffer can be reused here because the horizontal pass has already consumed its
        // first-pass texture; this pass renders at the real output size.
        frameBufferScale.bind(w2, h2, false);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, w2, h2);
        super.onDraw(id, cubeBuffer, textureBuffer);
        frameBufferScale.unbind();

        return frameBufferScale.getTextureId();
    }
}
