/*
 * Runs the face-recognition screen on generated photos with native graphics, so bitmaps are really
 * drawn, encoded and decoded. photo writes a 300x400 white PNG, with an optional filled oval, to a
 * temp file. open puts mix-type toon state into AppSession, launches the screen with that path,
 * polls until faceStage leaves 0, then advances the clock by a second. One test expects a found
 * face to be zoomed onto and handed to the upload screen with faceIndex back at 0; the other
 * expects the no-face message and a start button that starts nothing.
 */
package com.calvinia.cartoon.feature.album.facerecgnition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.manager.AppSession;
import app.zendara.ZendaRaHelper;

/**
 * The face screen finds the face in the photo, zooms onto it and hands the photo on to the mix
 * upload screen; a photo without a face shows the no-face message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceRecognitionActivityTest {

    /** A 300x400 white photo, with a skin-coloured face oval when asked; its file's path. */
    public static String photo(boolean withFace) throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(0xFFE0A080);
            // The oval's bounding box is 120x160 pixels with its corner at (90,100), well inside
            // the 300x400 frame.
            new Canvas(photo).drawOval(90, 100, 210, 260, skin);
        }
        // PNG is lossless, so the face colour and the white background are decoded exactly as
        // drawn.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static FaceRecognitionActivity open(boolean withFace) throws Exception {
        HomeToonItem mix = new HomeToonItem();
        mix.type = HomeToonItem.ToonType.ToonTypeMix;
        AppSession.instance.setToonItem(mix);
        Intent intent = new Intent().putExtra("imagePath", photo(withFace));
        FaceRecognitionActivity activity = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        // faceStage stays 0 while detection runs; up to 200 rounds of 25 ms sleeps and idles,
        // about five seconds, let the result be posted back to the main thread.
        for (int i = 0; i < 200 && activity.faceStage == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advancing the looper clock by a second lets delayed main-thread posts run before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void theFoundFaceIsZoomedOntoAndHandedOnToTheUploadScreen() throws Exception {
        FaceRecognitionActivity activity = open(true);
        // faceStage is 2 when a face is found and 1 when none is, as the two tests assert.
        assertEquals(2, activity.faceStage);
        assertEquals(1, activity.faceInfoList.size());
        assertEquals(View.VISIBLE, activity.binding.llStartCartoon.getVisibility());
        // zoomed: the face's box (a third of the photo's width) takes half of the view's width
        float[] values = new float[9];
        activity.binding.touchView.matrixState.matrix.getValues(values);
        int viewW = activity.binding.imageView.getWidth();
        // values[0] is the matrix's x scale, so scaled box width must be half the view width
        // within 5 percent; a 1000-pixel view, for example, must give 500 plus or minus 50.
        assertEquals(0.5f * viewW, values[0] * activity.faceInfo.getRectF().width(), 0.05f * viewW);
        // and the photo is drawn with that zoom
        assertEquals(activity.binding.touchView.matrixState.matrix, activity.binding.imageView.getImageMatrix());

        // faceIndex is set to a non-zero value first, so the final assertion shows that starting
        // puts it back to 0.
        ZendaRaHelper.getInstance().faceIndex = 3;
        activity.binding.tvStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity", next.getComponent().getClassName());
        assertEquals(activity.imagePath, next.getStringExtra("imagePath"));
        assertEquals(0, ZendaRaHelper.getInstance().faceIndex);
    }

    @Test
    public void aPhotoWithoutAFaceShowsTheMessage() throws Exception {
        FaceRecognitionActivity activity = open(false);
        assertEquals(1, activity.faceStage);
        assertEquals(View.VISIBLE, activity.binding.llNoFace.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.llStartCartoon.getVisibility());
        // With no face found, tapping start must start no activity; re-select then closes the
        // screen.
        activity.binding.tvStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.tvNoFaceReSelect.performClick();
        assertTrue(activity.isFinishing());
    }
}
