/*
 * Builds a NeuQuant quantizer over the given pixel bytes through the library constructor, then
 * keeps its own public copies of the inputs and its own 256-entry network, whose first three
 * components rise evenly with the entry index, with equal frequency and zero bias.
 */
package app.gif;

import com.madgag.gif.fmsware.NeuQuant;

/**
 * NeuQuant colour quantizer; learning, the palette (process) and the lookup (map) are the library's.
 */
public class ColorQuantizer extends NeuQuant {
    public int[] netIndex = new int[256];
    public int[] bias = new int[256];
    public int[] freq = new int[256];
    public int[] radPower = new int[32];
    public byte[] pixels;
    public int alpha;
    public int samplingFactor;
    public int maxColors;
    public int[][] network;

    public ColorQuantizer(byte[] pixels, int length, int sample) {
        super(pixels, length, sample);
        this.pixels = pixels;
        this.samplingFactor = length;
        this.maxColors = sample;
        this.network = new int[256][];

        for (int i = 0; i < 256; ++i) {
            this.network[i] = new int[4];
            int[] vec;
            vec = this.network[i];
            // (i << 12) / 256 equals i * 16, so entry 10 gets 160 and entry 255 gets 4080.
            int value = (i << 12) / 256;
            vec[2] = value;
            vec[1] = value;
            vec[0] = value;
            this.freq[i] = 256;
            this.bias[i] = 0;
        }
    }
}
