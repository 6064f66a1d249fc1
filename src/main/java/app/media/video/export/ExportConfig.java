package app.media.video.export;

/**
 * Settings of one MP4 export: where it goes (a file path, or a media-store folder and name when
 * useUri), its length, size, frame rate and bitrates. Factory holds the size and bitrate tables of
 * the export presets.
 */
public class ExportConfig {
    public final String path;
    public final boolean useUri;
    public final String dir;
    public final String name;
    public final long durationUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int videoBitrate;
    public final int iFrameInterval;
    public final boolean withAudio;
    public final int audioBitrate;
    public final String audioPath;

    public ExportConfig(String path, boolean useUri, String dir, String name, long durationUs,
                        int width, int height, float frameRate, int videoBitrate, int iFrameInterval,
                        boolean withAudio, int audioBitrate, String audioPath) {
        this.path = path;
        this.useUri = useUri;
        this.dir = dir;
        this.name = name;
        this.durationUs = durationUs;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.iFrameInterval = iFrameInterval;
        this.withAudio = withAudio;
        this.audioBitrate = audioBitrate;
        this.audioPath = audioPath;
    }

    /**
     * Presets 1 to 18 come in threes: each resolution (360p, 480p, 720p, 1080p, 1440p, 2160p) at a
     * low, middle and high bitrate.
     */
    public static class Factory {
        /** Aspect ratio above which a video counts as landscape. */
        public static final Float baseRatio = 1f;
        private static final int[] SHORT_SIDES = {360, 480, 720, 1080, 1440, 2160};
        private static final int[] LONG_SIDES = {640, 720, 1280, 1920, 2560, 3840};
        private static final float[] BITS_PER_PIXEL = {0.1f, 0.2f, 0.3f};

        /** The short side of the preset's resolution, 0 for an unknown preset. */
        public static int baseSize(int definedConfig) {
            return definedConfig < 1 || definedConfig > 18 ? 0 : SHORT_SIDES[(definedConfig - 1) / 3];
        }

        /** Bits per second: pixels per second times the preset's bits per pixel. */
        public static int calcBitrate(int definedConfig, float frameRate, int width, int height) {
            int quality = definedConfig < 1 || definedConfig > 18 ? 1 : (definedConfig - 1) % 3;
            return (int) (width * (long) height * frameRate * BITS_PER_PIXEL[quality]);
        }

        /**
         * Sizes the export to the preset's long side at the given aspect ratio (width over
         * height), both sides rounded to a multiple of 8 for the encoder.
         */
        public static ExportConfig create(int definedConfig, float ratio, String path, boolean useUri,
                                          String dir, String name, long durationUs, float frameRate,
                                          boolean withAudio) {
            int longSide = definedConfig < 1 || definedConfig > 18 ? 0 : LONG_SIDES[(definedConfig - 1) / 3];
            int width, height;
            if (ratio > baseRatio) {
                width = longSide;
                height = Math.round(longSide / ratio);
            } else {
                height = longSide;
                width = Math.round(longSide * ratio);
            }
            width = Math.round(width / 8f) * 8;
            height = Math.round(height / 8f) * 8;
            return new ExportConfig(path, useUri, dir, name, durationUs, width, height, frameRate,
                    calcBitrate(definedConfig, frameRate, width, height), 10, withAudio, 192000, null);
        }
    }
}
