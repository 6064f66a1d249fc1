/*
 * Bundles video export settings: duration in microseconds, frame rate, an export config number, an
 * output path, and whether the size refers to the long side.
 */
package com.calvinia.cartoon.bean;

public class VideoExportParam {
    public String path;
    /**
     * 6000 x 1000 = 6,000,000 microseconds, i.e. 6 seconds.
     */
    public long durationUs = 6000L * 1000L;
    public int frameRate = 24;
    public int exportDefinedConfig = 8;
    public boolean toLongSide = true;//是否是长边尺寸

    public VideoExportParam(long durationUs, int frameRate, String path, int exportDefinedConfig) {
        this.durationUs = durationUs;
        this.frameRate = frameRate;
        this.path = path;
        this.exportDefinedConfig = exportDefinedConfig;
    }

    public VideoExportParam(long durationUs, int frameRate, String path, int exportDefinedConfig, boolean toLongSide) {
        // Delegates to the four-argument constructor, then overrides the long-side flag.
        this(durationUs, frameRate, path, exportDefinedConfig);
        this.toLongSide = toLongSide;
    }

    /**
     * Leaves path null and toLongSide at true.
     */
    public VideoExportParam(long durationUs, int frameRate, int exportDefinedConfig) {
        this.durationUs = durationUs;
        this.frameRate = frameRate;
        this.exportDefinedConfig = exportDefinedConfig;
    }
}
