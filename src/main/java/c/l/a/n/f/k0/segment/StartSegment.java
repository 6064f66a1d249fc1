/*
 * Builds a segment tagged kind 1 from two frame buffers and two mask texture ids.
 */
package c.l.a.n.f.k0.segment;

import app.gl.FrameBuffer;

public class StartSegment extends Segment {
    /**
     * Arguments come end first, then start, as in EndSegment.
     */
    public StartSegment(FrameBuffer end, FrameBuffer start, int beforeTextureId, int afterTextureId) {
        this.kind = 1;
        this.end = end;
        this.start = start;
        this.beforeTextureId = beforeTextureId;
        this.afterTextureId = afterTextureId;
    }
}
