/*
 * Holds one frame's prepared LZW encoder, its encoded bytes and its index. compareTo orders frames
 * by ascending index and ranks any frame above a null.
 */
package app.gif;

import java.io.ByteArrayOutputStream;

public class GifFrame implements Comparable{

    public LzwEncoder encoder;
    public ByteArrayOutputStream data;
    public int index;

    public GifFrame(LzwEncoder encoders, int index){
        this.encoder = encoders;
        this.index = index;
    }

    @Override
    public int compareTo(Object another) {
        GifFrame gf = (GifFrame) another;
        return gf == null ? 1 : this.index - gf.index;
    }
}
