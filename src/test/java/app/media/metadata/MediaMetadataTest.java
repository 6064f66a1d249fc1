/*
 * Registers retriever values for a path with ShadowMediaMetadataRetriever, then builds a
 * MediaMetadata for that path and checks the fields it derives. read adds every value before
 * calling the constructor, since the object is built from what the retriever returns for that
 * path. Two paths are used so the two sets of values stay apart.
 */
package app.media.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** A video's size, rotation, duration and video flag, read through VideoExtractor on the retriever. */
@RunWith(RobolectricTestRunner.class)
public class MediaMetadataTest {

    @Test
    public void videoMetadataComesFromTheRetriever() {
        // The "yes" video flag gives hasVideo true; the other values match the second read.
        assertTrue(read("/clip.mp4", "yes").hasVideo);
        MediaMetadata metadata = read("/no-video-track.mp4", "no");
        assertNull(metadata.exception);
        assertEquals(640, metadata.width);
        assertEquals(480, metadata.height);
        assertEquals(90f, metadata.rotation, 0f);
        // The retriever's duration of 2000 is held as 2,000,000, a factor of 1000.
        assertEquals(2_000_000L, metadata.durationS);
        // No frame rate in the container: the 30 fps default.
        assertEquals(33_333L, metadata.frameIntervalUs);
        assertFalse(metadata.hasVideo);
    }

    private static MediaMetadata read(String path, String hasVideo) {
        // Shadow values are keyed by this data source, so each path keeps its own set.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, hasVideo);
        // The null and 0 arguments are passed as they stand.
        return new MediaMetadata(MediaType.VIDEO, path, null, 0);
    }
}
