package app.render.filter;

import android.opengl.GLES20;

import app.imageproc.filter.TwoInputFilter;

/**
 * A filter whose fragment shader moves with time: it gets iTime (seconds) and iResolution (the
 * output size in pixels), and an optional second picture through setBitmap.
 */
public class TimeFilter extends TwoInputFilter {
    /** The head that the built-in glitch shaders share. */
    public static final String HEADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform float iTime;\n"
            + "uniform vec2 iResolution;\n"
            + "float rand(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }\n";

    public float time;
    private int timeLocation;
    private int resolutionLocation;

    public TimeFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        timeLocation = GLES20.glGetUniformLocation(programId, "iTime");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "iResolution");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setTime(time);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(resolutionLocation, new float[]{width, height});
    }

    public void setTime(float time) {
        this.time = time;
        setFloat(timeLocation, time);
    }
}
