/*
 * Glows a picture with a blurred copy of itself. On draw the blur filter renders first and its
 * texture becomes this shader's second input; the shader then draws into the filter's own
 * framebuffer, whose texture is returned. The sign of amount picks screen blending or plain
 * replacement by the blur, and its size the mix.
 */
package graphics.opengl.engine.gpu.filter.adjust;

import android.opengl.GLES20;

import app.gl.FrameBuffer;
import app.imageproc.filter.TwoInputFilter;
import prilaren.com.pack.bean.koloro.GaussianBlurFilter;

import java.nio.FloatBuffer;

/**
 * Glow: a blurred copy of the picture is screened over it (slider above 50) or mixed into it as a
 * soft focus (below 50). Draws into its own framebuffer and returns that texture; at 50 it returns
 * the input untouched.
 */
public class GlowFilter extends TwoInputFilter {
    private final GaussianBlurFilter blurFilter = new GaussianBlurFilter();
    private final FrameBuffer frameBuffer = new FrameBuffer();
    private int amountLocation;
    private float amount;

    public GlowFilter() {
        super("precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "varying vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float amount;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 b = texture2D(inputImageTexture2, textureCoordinate2).rgb;\n"
                + "    vec3 s = amount > 0.0 ? 1.0 - (1.0 - c.rgb) * (1.0 - b) : b;\n"
                + "    gl_FragColor = vec4(mix(c.rgb, s, abs(amount)), c.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        amountLocation = GLES20.glGetUniformLocation(programId, "amount");
        blurFilter.init();
        // The blur strength is fixed at 50 once here; the glow slider changes only amount.
        blurFilter.setProgress(50f);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(amountLocation, amount);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        blurFilter.onOutputSizeChanged(width, height);
    }

    /** Slider 0..100 onto -1..1. */
    @Override
    public void setProgress(float progress) {
        // Given that mapping, 75 gives 0.5, screening half way; 25 gives -0.5, where the shader
        // takes the blur itself and mixes half of it in.
        amount = range(progress, -1f, 1f);
        // At 0 the filter is skipped both here and by a FilterGroup, so the blur pass is saved
        // too.
        notNeedDraw = amount == 0f;
        setFloat(amountLocation, amount);
    }

    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (notNeedDraw) {
            return textureId;
        }
        setFilterSourceTexture2(blurFilter.onDraw(textureId, cubeBuffer, textureBuffer), false);
        frameBuffer.bind(mOutputWidth, mOutputHeight, false);
        // The viewport is set for this framebuffer instead of relying on what the blur pass left.
        GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        frameBuffer.unbind();
        return frameBuffer.getTextureId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        blurFilter.destroy();
        frameBuffer.release();
    }
}
