package app.personality.render;

import app.gl.filter.SizeSpec;
import app.gl.FrameBuffer;

public class MorphSession {
    public long durationUs;
    public FrameBuffer timeline;
    public final SizeSpec rect = new SizeSpec();
    public int width;
    public int height;
    public int frameCount;
    public long frameTime;
    public FaceMorphRenderer renderer;

    public MorphSession(int width, int height, int frameCount, long durationUs) {
        this.width = width;
        this.height = height;
        this.durationUs = durationUs;
        this.frameCount = frameCount;
        // Spaces frameCount frames evenly so the last lands on durationUs; frameCount 1 divides by
        // zero, and float division gives Infinity.
        this.frameTime = (long) (((float) this.durationUs) * 1.0f / ((float) (this.frameCount - 1)));
        this.rect.width = width;
        this.rect.height = height;
        this.rect.targetWidth = width;
        this.rect.targetHeight = height;
    }
}
