/*
 * Drives the AR camera screen and its result screen with native graphics, calling the GL and
 * camera callbacks directly. Photo capture goes from the right and start buttons, through
 * onSurfaceChanged and onDrawFrame, to a saved file that reaches both the result screen and the
 * gallery. Recording starts after bindCamera, with recordSeconds pushed near its limit so the
 * timer stops and hands the video to the loading screen. The analyzer test feeds hand-built YUV
 * frames to check that a frame is closed while the screen is paused and that a smaller frame size
 * is taken up.
 */
package com.calvinia.cartoon.feature.ar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import androidx.camera.core.ImageProxy;

import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArEditActivityTest {

    @Test
    public void capturedPhotoReachesResultWithItsPathAndTheGallery() throws Exception {
        ByteArrayOutputStream gallery = ArTestSupport.gallery();
        ArEditActivity activity = Robolectric.buildActivity(ArEditActivity.class).setup().get();
        // Unlike the recording test, this one taps the right button and idles before tapping
        // start, and that start tap then leads to a saved photo rather than a video.
        activity.findViewById(R.id.tv_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_start).performClick();
        // the GL thread's callbacks, as the surface would call them
        activity.onSurfaceChanged(null, 72, 128);
        activity.onDrawFrame(null);
        // peek leaves the started intent queued, so getNextStartedActivity can still take it
        // afterwards.
        ArTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calvinia.cartoon.feature.ar.ArResultActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("resultType", -1));
        assertEquals(activity.photoPath, next.getStringExtra("arResultPath"));
        assertTrue(new File(activity.photoPath).length() > 0);
        // The saved file and the gallery copy must hold the same bytes.
        assertArrayEquals(Files.readAllBytes(new File(activity.photoPath).toPath()), gallery.toByteArray());

        // the result screen shows that picture
        ArResultActivity result = Robolectric.buildActivity(ArResultActivity.class, next).setup().get();
        ArTestSupport.idleUntil(() -> result.binding.ivResultImage.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) result.binding.ivResultImage.getDrawable()).getBitmap();
        // 72 by 128 are the sizes passed to onSurfaceChanged above.
        assertEquals(72, shown.getWidth());
        assertEquals(128, shown.getHeight());
    }

    @Test
    public void resultShareHandsTheFileOn() throws Exception {
        // A 4x4 JPEG in the cache directory; only its length is compared later.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent().putExtra("arResultPath", photo.getPath()).putExtra("resultType", 1);
        ArResultActivity result = Robolectric.buildActivity(ArResultActivity.class, intent).setup().get();
        result.findViewById(R.id.rl_ins).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent must target one app's package explicitly and carry a generic image
        // type.
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("image/*", share.getType());
        // The stream URI must open through the content resolver and give as many bytes as the file
        // on disk.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = result.getContentResolver().openInputStream(uri)) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void recordTimerStopsAtItsLimitAndHandsVideoOn() throws Exception {
        ArEditActivity activity = Robolectric.buildActivity(ArEditActivity.class).setup().get();
        // what onSurfaceCreated does for the camera once the GL surface exists
        activity.bindCamera();
        ArTestSupport.idleUntil(() -> activity.videoCapture != null);
        activity.findViewById(R.id.iv_start).performClick();
        // Setting the counter to 145 just after recording starts lets the timer reach its limit
        // within the wait; once stopped, the counter must be back at 0.
        activity.recordSeconds = 145;
        ArTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(0, activity.recordSeconds);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArLoadingActivity.class.getName(), next.getComponent().getClassName());
        // The hand-off must name the file the screen recorded to, with effectMode 2.
        assertEquals(activity.videoPath, next.getStringExtra("captureVideoPath"));
        assertEquals(2, next.getIntExtra("effectMode", -1));
    }

    @Test
    public void cameraFramesAreHandedBackAndANewFrameSizeKeepsThePreviewRunning() throws Exception {
        ArEditActivity activity = Robolectric.buildActivity(ArEditActivity.class).setup().get();
        activity.bindCamera();
        ArTestSupport.idleUntil(() -> activity.imageAnalysis != null);

        // a frame that arrives while the camera is switching is handed back to the camera
        activity.paused = true;
        // A one-element array lets the anonymous frame report its close back to the test.
        boolean[] closed = new boolean[1];
        activity.imageAnalysis.analyzer.analyze(frame(1280, 720, closed));
        assertTrue(closed[0]);

        // a camera without 1280x720 delivers 640x480: the preview goes on at that size
        activity.paused = false;
        activity.imageAnalysis.analyzer.analyze(frame(640, 480, new boolean[1]));
        // A 640x480 frame must not pause the preview, and the screen takes on its width and
        // height.
        assertFalse(activity.paused);
        assertEquals(640, activity.frameWidth);
        assertEquals(480, activity.frameHeight);
    }

    /** A YUV 4:2:0 camera frame of the given size, which notes when it is closed. */
    private static ImageProxy frame(int width, int height, boolean[] closed) {
        // Plane sizes follow 4:2:0 sampling: a full-size Y plane and quarter-size U and V planes,
        // so 640x480 gives 307200 bytes of Y and 76800 bytes each of U and V.
        ByteBuffer y = ByteBuffer.allocate(width * height);
        ByteBuffer u = ByteBuffer.allocate(width * height / 4);
        ByteBuffer v = ByteBuffer.allocate(width * height / 4);
        return new ImageProxy() {
            @Override
            public PlaneProxy[] getPlanes() {
                // Planes are returned in Y, U, V order, each giving only its own buffer.
                return new PlaneProxy[]{() -> y, () -> u, () -> v};
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public ImageInfo getImageInfo() {
                return () -> 270;
            }

            @Override
            public void close() {
                // Only records that the frame was closed; the test reads closed[0].
                closed[0] = true;
            }
        };
    }
}
