package app.gif;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The GIF export writes its frames through LzwEncoder: a standard GIF reader must get every pixel back. */
public class LzwEncoderTest {

    @Test
    public void noisyFrameDecodesBackAcrossTableResets() throws Exception {
        int width = 160;
        int height = 120;
        byte[] pixels = new byte[width * height];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Noise fills the 4096-code table many times over, so the encoder must clear and restart it.
            pixels[i] = (byte) (i % 7 == 0 ? 3 : random.nextInt(256));
        }

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(gif(width, height, pixels)));

        for (int i = 0; i < pixels.length; i++) {
            int index = pixels[i] & 255;
            assertEquals("pixel " + i, paletteColor(index), image.getRGB(i % width, i / width) & 0xFFFFFF);
        }
    }

    /** A one-frame GIF whose 256-entry palette maps index i to a distinct colour. */
    private static byte[] gif(int width, int height, byte[] pixels) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(out, width);
        writeShort(out, height);
        out.write(0xF7);
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            int rgb = paletteColor(i);
            out.write(rgb >> 16);
            out.write((rgb >> 8) & 255);
            out.write(rgb & 255);
        }
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
        new LzwEncoder(width, height, pixels, 8).encode(out);
        out.write(0x3B);
        return out.toByteArray();
    }

    private static int paletteColor(int index) {
        return (index << 16) | ((255 - index) << 8) | ((index * 37) & 255);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 255);
        out.write(value >> 8);
    }
}
