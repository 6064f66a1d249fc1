package app.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of FrameEncoder: turns one bitmap into a 256-colour palette and palette indices, and writes
 * the GIF89a blocks around them (palette, looping extension, graphic control extension).
 */
public class GifEncoder {
    protected boolean started;
    protected boolean sizeSet;
    protected int width;
    protected int height;
    protected Bitmap image;
    protected byte[] pixels;        // BGR bytes of image
    protected byte[] indexedPixels; // palette index per pixel
    protected int colorDepth;
    protected byte[] colorTable;    // RGB triples
    protected int paletteSize;
    protected int transparentIndex;
    protected int repeat = -1;      // -1 no looping extension, 0 loop forever
    protected int delay;            // in hundredths of a second
    protected int quality = 10;     // sampling factor of the quantizer
    protected boolean firstFrame = true;
    protected OutputStream out;

    /** Reads image into pixels as B, G, R bytes, row by row. */
    protected void readImagePixels() {
        int[] argb = new int[width * height];
        image.getPixels(argb, 0, width, 0, 0, width, height);
        pixels = new byte[argb.length * 3];
        int k = 0;
        for (int c : argb) {
            pixels[k++] = (byte) c;
            pixels[k++] = (byte) (c >> 8);
            pixels[k++] = (byte) (c >> 16);
        }
    }

    /** Quantizes pixels to 256 colours: fills colorTable and indexedPixels. */
    protected void analyzePixels() {
        int count = pixels.length / 3;
        indexedPixels = new byte[count];
        ColorQuantizer quantizer = new ColorQuantizer(pixels, pixels.length, quality);
        colorTable = quantizer.process();
        // The quantizer's map is B, G, R; the GIF palette is R, G, B.
        for (int i = 0; i < colorTable.length; i += 3) {
            byte b = colorTable[i];
            colorTable[i] = colorTable[i + 2];
            colorTable[i + 2] = b;
        }
        int k = 0;
        for (int i = 0; i < count; i++) {
            indexedPixels[i] = (byte) quantizer.map(pixels[k] & 0xff, pixels[k + 1] & 0xff, pixels[k + 2] & 0xff);
            k += 3;
        }
        pixels = null;
        colorDepth = 8;
        paletteSize = 7; // 2^(7+1) = 256 entries
    }

    protected void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }

    /** Little-endian 16-bit value. */
    protected void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    /** Writes the colour table padded with black to 256 entries. */
    protected void writePalette() throws IOException {
        out.write(colorTable, 0, colorTable.length);
        for (int i = colorTable.length; i < 3 * 256; i++) {
            out.write(0);
        }
    }

    /** NETSCAPE2.0 application extension: loop count repeat (0 = forever). */
    protected void writeRepeatExtension() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    /** Graphic control extension: no disposal, no transparency, the frame delay. */
    protected void writeControlExtension() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        out.write(0);
        writeShort(delay);
        out.write(transparentIndex);
        out.write(0);
    }
}
