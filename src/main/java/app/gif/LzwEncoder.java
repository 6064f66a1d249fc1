/*
 * Compresses a frame's indexed pixels into GIF LZW image data. encode writes the minimum code
 * size, then walks the pixels. While a prefix-pixel pair is already in an open-addressing hash
 * table, it extends the prefix; otherwise it emits the prefix code and stores the pair as a new
 * code. output packs codes least significant bit first at the current width and widens it as codes
 * run out. writeByte groups the bytes into length-prefixed sub-blocks.
 */
package app.gif;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {

    private static final int HASH_SIZE = 5003;
    public int[] hashKeys;
    public int[] codeTable;
    public int nextCode;
    public boolean clearFlag;
    public int bitBuffer;
    public int bitCount;
    public int[] masks;
    public byte[] block;
    public int blockSize;
    public int imgWidth, imgHeight;
    public byte[] pixels;
    public int initCodeSize;
    public int pixelCount;
    public int pixelIndex;
    public int codeSize;
    public int maxCode;
    public int clearCode;
    public int endCode;
    public int minCodeSize;

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.hashKeys = new int[5003];
        this.codeTable = new int[5003];
        this.nextCode = 0;
        this.clearFlag = false;
        this.bitBuffer = 0;
        this.bitCount = 0;
        this.masks = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
        this.block = new byte[256];
        this.imgWidth = width;
        this.imgHeight = height;
        this.pixels = pixels;
        // GIF needs a minimum code size of at least 2, so a colour depth of 1 is raised to 2.
        this.minCodeSize = Math.max(2, colorDepth);
    }

    public void writeByte(byte b, OutputStream outputStream) throws IOException {
        this.block[this.blockSize++] = b;
        // Every 254 bytes become one sub-block, written as a length byte followed by the data.
        if (this.blockSize >= 254 && this.blockSize > 0) {
            outputStream.write(this.blockSize);
            outputStream.write(this.block, 0, this.blockSize);
            this.blockSize = 0;
        }

    }

    public void encode(OutputStream outputStream) throws IOException {
        outputStream.write(this.minCodeSize);
        this.pixelCount = this.imgWidth * this.imgHeight;
        this.pixelIndex = 0;
        this.initCodeSize = this.minCodeSize + 1;
        this.clearFlag = false;
        this.codeSize = this.initCodeSize;
        this.maxCode = this.maxCode(this.codeSize);
        // Shift binds looser than minus, so this is 1 << minCodeSize. With depth 8, the clear code
        // is 256, the end code 257, the first free code 258 and the starting width 9 bits.
        this.clearCode = 1 << this.initCodeSize - 1;
        this.endCode = this.clearCode + 1;
        this.nextCode = this.clearCode + 2;
        this.blockSize = 0;
        int prefix = this.nextPixel();
        int shift = 0;

        // The loop runs for 5003, 10006, 20012 and 40024, so shift is 4 and hashShift is 4.
        for (int i = HASH_SIZE; i < 65536; i *= 2) {
            ++shift;
        }

        int hashShift = 8 - shift;

        for (int i = 0; i < HASH_SIZE; ++i) {
            this.hashKeys[i] = -1;
        }

        this.output(this.clearCode, outputStream);

        label78:
        while (true) {
            int diff = this.nextPixel();
            if (diff == -1) {
                break;
            }

            // Prefixes stay below 4096, so shifting the pixel by 12 gives each prefix-pixel pair
            // its own key. Both xor operands are also below 4096, so the index always fits the
            // 5003-slot table.
            int key = (diff << 12) + prefix;
            int index = (diff << hashShift) ^ prefix;
            if (this.hashKeys[index] == key) {
                prefix = this.codeTable[index];
                continue;
            }

            // Secondary probe on hash collision
            if (this.hashKeys[index] >= 0) {
                // Stepping back by HASH_SIZE - index moves forward by index modulo 5003; from 1000
                // the probe visits 2000, then 3000. Index 0 uses a step of 1.
                int step = HASH_SIZE - index;
                if (index == 0) {
                    step = 1;
                }

                do {
                    if ((index -= step) < 0) {
                        index += HASH_SIZE;
                    }

                    if (this.hashKeys[index] == key) {
                        prefix = this.codeTable[index];
                        continue label78;
                    }
                } while (this.hashKeys[index] >= 0);
            }

            this.output(prefix, outputStream);
            // Once codes up to 4095 are assigned, the next miss empties the table, restarts
            // numbering after the end code and sends a clear code.
            if (this.nextCode < 4096) {
                this.codeTable[index] = this.nextCode++;
                this.hashKeys[index] = key;
            } else {
                for (int i = 0; i < HASH_SIZE; ++i) {
                    this.hashKeys[i] = -1;
                }

                this.nextCode = this.clearCode + 2;
                // clearFlag makes output return to the initial width only after the clear code
                // itself has been written at the current width.
                this.clearFlag = true;
                this.output(this.clearCode, outputStream);
            }

            prefix = diff;
        }

        this.output(prefix, outputStream);
        this.output(this.endCode, outputStream);
        outputStream.write(0);
    }

    public final int nextPixel() {
        if (this.pixelCount == 0) {
            return -1;
        } else {
            --this.pixelCount;
            // Masking with 255 turns the signed byte into a palette index from 0 to 255.
            return this.pixels[this.pixelIndex++] & 255;
        }
    }

    public void output(int code, OutputStream outputStream) throws IOException {
        // Only the low bitCount pending bits are kept before the new code is placed above them.
        this.bitBuffer &= this.masks[this.bitCount];
        if (this.bitCount > 0) {
            this.bitBuffer |= code << this.bitCount;
        } else {
            this.bitBuffer = code;
        }

        this.bitCount += this.codeSize;

        while (this.bitCount >= 8) {
            this.writeByte((byte) (this.bitBuffer & 255), outputStream);
            this.bitBuffer >>= 8;
            this.bitCount -= 8;
        }

        // The width grows once nextCode passes the largest code the current width can hold. When
        // nextCode reaches 512 at 9 bits, this check widens the following codes to 10 bits.
        if (this.nextCode > this.maxCode || this.clearFlag) {
            if (this.clearFlag) {
                this.codeSize = this.initCodeSize;
                this.maxCode = this.maxCode(this.codeSize);
                this.clearFlag = false;
            } else {
                ++this.codeSize;
                if (this.codeSize == 12) {
                    // A maxCode of 4096 stops further growth, since nextCode never goes above
                    // 4096.
                    this.maxCode = 4096;
                } else {
                    this.maxCode = this.maxCode(this.codeSize);
                }
            }
        }

        if (code == this.endCode) {
            // The end code flushes the remaining bits and any partly filled sub-block.
            while (this.bitCount > 0) {
                this.writeByte((byte) (this.bitBuffer & 255), outputStream);
                this.bitBuffer >>= 8;
                this.bitCount -= 8;
            }

            if (this.blockSize > 0) {
                outputStream.write(this.blockSize);
                outputStream.write(this.block, 0, this.blockSize);
                this.blockSize = 0;
            }
        }

    }

    public final int maxCode(int nBits) {
        return (1 << nBits) - 1;
    }
}
