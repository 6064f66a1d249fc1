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
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.calvalor.task.BitmapUtils;

/** The age-morph result page: the editor's picture or video shown and saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgeMorphResultActivityTest {

    /** Clicks save; the gallery entry (the first insert, id 1) must receive the file's bytes. */
    public static ShadowContentResolver.InsertStatement savedAfterClick(Activity page, int save, String path, Uri collection) throws Exception {
        ShadowContentResolver resolver = shadowOf(App.context.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(collection, 1), gallery);
        page.findViewById(save).performClick();
        for (int i = 0; i < 100 && gallery.size() == 0; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), gallery.toByteArray());
        return resolver.getInsertStatements().get(0);
    }

    @Test
    public void thePictureShowsAndSavesToTheGalleryPictures() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        String path = App.context.getCacheDir() + "/aged.jpg";
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("path", path).putExtra("inImageTab", true)).setup().get();
        assertEquals(View.GONE, page.binding.playSurfaceView.getVisibility());

        ShadowContentResolver.InsertStatement saved = savedAfterClick(page, R.id.rl_save, page.videoPath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("aged.jpg", saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theVideoPlaysAndSavesToTheGalleryVideos() throws Exception {
        File video = new File(App.context.getCacheDir(), "aged.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("path", video.getPath()).putExtra("inImageTab", false)).setup().get();
        assertEquals(90, page.videoRotation);
        assertEquals(View.GONE, page.binding.rlWeixinPyq.getVisibility());

        ShadowContentResolver.InsertStatement saved = savedAfterClick(page, R.id.rl_save, page.videoPath, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("video/mp4", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void aPageWithoutAResultCloses() {
        AgeMorphResultActivity page = Robolectric.buildActivity(AgeMorphResultActivity.class,
                new Intent().putExtra("inImageTab", false)).setup().get();
        assertTrue(page.isFinishing());
    }
}
