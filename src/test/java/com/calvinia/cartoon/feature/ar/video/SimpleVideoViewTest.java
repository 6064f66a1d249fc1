package com.calvinia.cartoon.feature.ar.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** A trimmed video in the player view: its window, its mute button and the surface fitted to it. */
@RunWith(RobolectricTestRunner.class)
public class SimpleVideoViewTest {

    /** Registers an 8-second video of the given size, with or without sound. */
    private static void addVideo(String path, String width, String height, String hasAudio) {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, hasAudio);
    }

    @Test
    public void aTallSilentVideoIsTrimmedAndFittedToTheViewHeight() {
        addVideo("/tall.mp4", "720", "1280", "no");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        SimpleVideoView view = new SimpleVideoView(activity, null);
        container.addView(view, new FrameLayout.LayoutParams(1000, 500));
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();

        view.setStartTime(2_000_000);
        view.setVideoPath("/tall.mp4");
        shadowOf(Looper.getMainLooper()).idle();

        // The seek bar spans the window from the start time to the end of the video.
        assertEquals(6_000_000, view.seekBar.getMax());
        assertEquals(View.INVISIBLE, view.btnMute.getVisibility());
        // Taller than the view: full height, width 500 / 1280 * 720, centred.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.mSurface.getLayoutParams();
        assertEquals(281, lp.width);
        assertEquals(359, lp.leftMargin);
    }

    @Test
    public void muteTappedBeforeThePlayerExistsIsKeptForThePlayer() {
        addVideo("/sound.mp4", "1280", "720", "yes");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleVideoView view = new SimpleVideoView(activity, null);
        activity.setContentView(view);
        view.setVideoPath("/sound.mp4");
        shadowOf(Looper.getMainLooper()).idle();

        // No surface yet, so no player: the tap only records the choice.
        assertEquals(View.VISIBLE, view.btnMute.getVisibility());
        view.btnMute.performClick();
        assertTrue(view.getMuteState());
        assertTrue(view.muted);
    }
}
