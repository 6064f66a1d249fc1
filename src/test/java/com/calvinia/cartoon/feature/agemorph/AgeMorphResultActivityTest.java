/*
 * Opens AgeMorphResultActivity with a picture or video path in its intent and checks what it shows
 * and what its save button writes through the shadow content resolver. The save tests share
 * savedAfterClick, which captures writes to the first gallery item, clicks save and compares the
 * bytes. A custom shadow of MediaMetadataRetriever holds frame reads until the test marks the page
 * open and fails them after release, so the first-frame test needs a read from a retriever that
 * has not been released.
 */
package com.calvinia.cartoon.feature.agemorph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.calvalor.task.BitmapUtils;

/** The age-morph result page: the editor's picture or video shown and saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgeMorphResultActivityTest {

    /** Clicks save; the gallery entry (the first insert, id 1) must receive the file's bytes. */
    public static ShadowContentResolver.InsertStatement savedAfterClick(Activity page, int save, String path, Uri collection) throws Exception {
        ShadowContentResolver resolver = shadowOf(App.context.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Writes to the item with id 1 in the given collection are captured in gallery.
        resolver.registerOutputStream(ContentUris.withAppendedId(collection, 1), gallery);
        page.findViewById(save).performClick();
        // Polls up to 100 times at 20 ms each, about 2 s, since the save may write off the main
        // thread.
        for (int i = 0; i < 100 && gallery.size() == 0; i++) {
            Thread.sleep(20);
        }
        // Runs main-thread work queued by the save before the byte comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), gallery.toByteArray());
        // The first insert is returned so callers can check its collection and values.
        return resolver.getInsertStatements().get(0);
    }

    @Test
    public void thePictureShowsAndSavesToTheGalleryPictures() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        String path = App.context.getCacheDir() + "/aged.jpg";
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("path", path).putExtra("inImageTab", true)).setup().get();
        // In picture mode the player surface stays hidden.
        assertEquals(View.GONE, page.binding.playSurfaceView.getVisibility());

        // The saved bytes are compared with the file at page.videoPath.
        ShadowContentResolver.InsertStatement saved = savedAfterClick(page, R.id.rl_save, page.videoPath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("aged.jpg", saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // Saving a picture leaves the page open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void theVideoPlaysAndSavesToTheGalleryVideos() throws Exception {
        File video = new File(App.context.getCacheDir(), "aged.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Eight bytes with an ftyp box header give a file that exists; its metadata comes from
            // the shadow, not from decoding.
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        // The rotation registered for this path is what the page must read into videoRotation.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("path", video.getPath()).putExtra("inImageTab", false)).setup().get();
        assertEquals(90, page.videoRotation);
        // rlWeixinPyq is hidden in video mode.
        assertEquals(View.GONE, page.binding.rlWeixinPyq.getVisibility());

        ShadowContentResolver.InsertStatement saved = savedAfterClick(page, R.id.rl_save, page.videoPath, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        // Images.Media.MIME_TYPE and Video.Media.MIME_TYPE name the same MediaColumns column.
        assertEquals("video/mp4", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    /** As on a device, a released retriever gives no frame; a frame is read once the page has opened. */
    @Implements(MediaMetadataRetriever.class)
    public static class ReleasedRetrieverGivesNoFrame extends ShadowMediaMetadataRetriever {
        /**
         * Static so the test can open it; it has a count of 1, so once counted down it stays open.
         */
        static final CountDownLatch pageOpened = new CountDownLatch(1);
        /**
         * Set per shadow instance; volatile because release and frame reads may run on different
         * threads.
         */
        private volatile boolean released;

        @Implementation
        protected void release() {
            released = true;
        }

        @Implementation
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            try {
                // Waits at most 5 s; on a timeout the read goes on anyway.
                pageOpened.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (released) {
                throw new IllegalStateException("No retriever available");
            }
            return super.getFrameAtTime(timeUs, option);
        }
    }

    @Test
    @Config(shadows = ReleasedRetrieverGivesNoFrame.class)
    public void theVideosFirstFrameShowsUntilThePlayerDraws() throws Exception {
        File video = new File(App.context.getCacheDir(), "aged.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        Bitmap frame = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("path", video.getPath()).putExtra("inImageTab", false)).setup().get();
        // Opened only after setup, so a frame read started during setup waits until now and fails
        // if the page has already released its retriever.
        ReleasedRetrieverGivesNoFrame.pageOpened.countDown();

        // Polls up to 100 rounds of 20 ms for the frame to reach ivShow.
        for (int i = 0; i < 100 && page.binding.ivShow.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.binding.ivShow.getDrawable() instanceof RoundedDrawable);
        // sameAs compares pixels with the blue frame registered for this path.
        assertTrue(frame.sameAs(((RoundedDrawable) page.binding.ivShow.getDrawable()).getSourceBitmap()));
    }

    @Test
    public void aPageWithoutAResultCloses() {
        // No path extra is given, so the page has no result to show.
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("inImageTab", false)).setup().get();
        assertTrue(page.isFinishing());
    }
}
