package c.l.a.n.f.k0.segment;

import app.gl.FrameBuffer;

/**
 * Plain holder for two frame buffers, a kind tag and the mask textures after and before a stroke.
 */
public class Segment {
    public int kind;
    public FrameBuffer start;
    public FrameBuffer end;
    public int afterTextureId;
    public int beforeTextureId;
}
