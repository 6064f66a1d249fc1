/*
 * Writes one GIF frame in two calls on a started encoder. encodeFrame indexes the bitmap, writes
 * the headers and palette, and returns a GifFrame holding a prepared LzwEncoder. writeFrameData
 * then compresses the pixels into the same stream and clears the encoder's state.
 */
package app.gif;

import android.graphics.Bitmap;

import java.io.IOException;

public class FrameEncoder extends GifEncoder {

    public GifFrame encodeFrame(Bitmap bitmap, int index) {
        if (bitmap == null || !started) return null;
        boolean ok = true;
        LzwEncoder encoder = null;
        try {
            if (!sizeSet) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                // A width or height below 1 falls back to 200.
                if (width < 1) width = 200;
                if (height < 1) height = 200;
                sizeSet = true;
            }

            image = bitmap;
            readImagePixels();
            analyzePixels();

            if (firstFrame) { // 写头文件一部分
                writeShort(width); // 写图像的宽和高
                writeShort(height);
                // 0xf0 sets the global colour table flag and a colour resolution of 7; the table
                // size bits come from paletteSize.
                out.write(0xf0 | paletteSize); // packed fields
                out.write(0); // 背景色索引
                out.write(0); // pixel aspect ratio
                writePalette();
                if (repeat >= 0) writeRepeatExtension();
            }
            writeControlExtension();
            out.write(',');
            writeShort(0);         // image位置x
            writeShort(0);         // image位置y
            writeShort(width);
            writeShort(height);
            if (firstFrame) {
                out.write(0);
            } else {
                // 0x80 flags a local colour table, so each later frame carries its own palette.
                out.write(0x80 | paletteSize);
            }
            if (!firstFrame) writePalette();   // 局部颜色表
            encoder = new LzwEncoder(width, height, indexedPixels, colorDepth);
        } catch (IOException e) {
            ok = false;
        }
        return ok ? new GifFrame(encoder, index) : null;

    }

    public boolean writeFrameData(boolean isEnd, LzwEncoder encoder) {
        if(!started) return false;
        // Clearing started makes the encoder single-use: a second call returns false without
        // writing.
        started = false;
        boolean ok = true;
        try {

            encoder.encode(out);
            if (isEnd) {
                out.write(';');
            }

            out.flush();
        } catch (IOException e) {
            ok = false;
        }
        transparentIndex = 0;
        out = null;
        image = null;
        pixels = null;
        indexedPixels = null;
        colorTable = null;
        firstFrame = true;
        return ok;
    }
}
