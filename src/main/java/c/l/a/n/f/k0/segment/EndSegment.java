/*
 * Builds a segment tagged kind 2 from two frame buffers and two mask texture ids.
 */
package c.l.a.n.f.k0.segment;

import app.gl.FrameBuffer;

public class EndSegment extends Segment {
    /**
     * Arguments come end first, then start.
     */
    public EndSegment(FrameBuffer end, FrameBuffer start, int beforeTextureId, int afterTextureId) {
        this.kind = 2;
        this.end = end;
        this.start = start;
        this.beforeTextureId = beforeTextureId;
        this.afterTextureId = afterTextureId;
    }
}
