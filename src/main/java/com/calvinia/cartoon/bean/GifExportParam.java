/*
 * Bundles GIF export settings: a length in milliseconds, size, frame rate, output path and a
 * toDCIM flag.
 */
package com.calvinia.cartoon.bean;

public class GifExportParam {
    public long timeMS;
    public int size;
    public int fps;
    public String outPath;
    public boolean toDCIM;

    public GifExportParam(long timeMS, int size, int fps, String outPath, boolean toDCIM) {
        this.timeMS = timeMS;
        this.size = size;
        this.fps = fps;
        this.outPath = outPath;
        this.toDCIM = toDCIM;
    }
}
