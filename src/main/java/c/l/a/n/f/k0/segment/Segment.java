package c.l.a.n.f.k0.segment;

import app.gl.FrameBuffer;

/**
 * Plain holder for two frame buffers with a kind tag, offset and length.
 */
public class Segment {
    public int kind;
    public FrameBuffer start;
    public FrameBuffer end;
    public int offset;
    public int length;
}
