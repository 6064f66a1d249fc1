package app.media.video.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The MP4 presets: size from the resolution table and the aspect ratio, bitrate from the quality. */
public class ExportConfigTest {

    @Test
    public void presetSizesFollowTheLongSideAndTheAspectRatio() {
        // Preset 11 is 1080p: its long side is 1920 whichever way the project is turned.
        ExportConfig portrait = ExportConfig.Factory.create(11, 9 / 16f, "a.mp4", false, "", "", 1_000_000L, 24, false);
        assertEquals(1080, portrait.width);
        assertEquals(1920, portrait.height);
        ExportConfig landscape = ExportConfig.Factory.create(11, 16 / 9f, "a.mp4", false, "", "", 1_000_000L, 24, false);
        assertEquals(1920, landscape.width);
        assertEquals(1080, landscape.height);
        // 720p at 4:3 gives 960 x 720; at 3:2 the short side 853.3 is rounded to a multiple of 8.
        ExportConfig odd = ExportConfig.Factory.create(8, 3 / 2f, "a.mp4", false, "", "", 1_000_000L, 24, false);
        assertEquals(1280, odd.width);
        assertEquals(856, odd.height);
        assertEquals(720, ExportConfig.Factory.baseSize(8));
        assertEquals(2160, ExportConfig.Factory.baseSize(18));
    }

    @Test
    public void bitrateGrowsWithQualityWithinAResolution() {
        int low = ExportConfig.Factory.calcBitrate(10, 30, 1920, 1080);
        int middle = ExportConfig.Factory.calcBitrate(11, 30, 1920, 1080);
        int high = ExportConfig.Factory.calcBitrate(12, 30, 1920, 1080);
        assertTrue(low < middle && middle < high);
        assertEquals(12_441_600, middle);
        assertEquals(middle, ExportConfig.Factory.create(11, 16 / 9f, "a.mp4", false, "", "", 1L, 30, false).videoBitrate);
    }
}
