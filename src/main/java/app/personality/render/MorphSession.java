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
        // Spaces frameCount frames evenly so the last lands on durationUs; with one frame or fewer
        // the frame time spans the whole duration.
        this.frameTime = (long) (((float) this.durationUs) * 1.0f / ((float) Math.max(1, this.frameCount - 1)));
        this.rect.width = width;
        this.rect.height = height;
        this.rect.targetWidth = width;
        this.rect.targetHeight = height;
    }
}
