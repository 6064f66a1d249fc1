/*
 * Runs the smile upload activity against a local cartoon server, fed through the SmileDataHolder
 * singleton with one drawn photo, one face crop and 108 landmark points. One test checks that the
 * blended photo reaches the result screen with the face area changed and the corner untouched. The
 * other makes the upload fail on a missing file, then supplies the file and retries from the
 * dialog. awaitResult stops on whichever comes first, a started activity or a dialog.
 */
package com.calvinia.cartoon.feature.function.smile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.calvalor.task.BitmapUtils;
import app.face.detect.bean.FaceInfoBean;
import app.manager.AppSession;
import server.CartoonServer;
import smiletask.SmileDataHolder;

/** The smile job: each face goes through the cartoon server and is blended back into the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmileUploadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private String photo;
    private String face;

    @Before
    public void setUp() throws Exception {
        server = new CartoonServer(tmp.newFolder("server"), 0);
        // Published as server.url for the activity and cleared in tearDown, so later tests do not
        // see this server.
        System.setProperty("server.url", server.url());
        AppSession.instance.sessionData = new Object();
        // Granted up front, so the activity can read the pictures without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint skin = new Paint();
        skin.setColor(Color.rgb(230, 180, 150));
        // A skin-coloured oval spans x 60 to 140 and y 50 to 150 on a white 200 by 200 photo,
        // centred on (100, 100).
        new Canvas(bitmap).drawOval(new RectF(60, 50, 140, 150), skin);
        photo = save(bitmap, "photo.jpg");
        // The 100 by 120 crop from (50, 40) covers the whole oval with a 10 px margin on each
        // side.
        face = save(Bitmap.createBitmap(bitmap, 50, 40, 100, 120), "face.jpg");

        // One face: an oval of 108 landmark points around the drawn face.
        FaceInfoBean info = new FaceInfoBean();
        info.landmark = new float[216];
        for (int i = 0; i < 108; i++) {
            // The angle step is pi/54, so the 108 points go once round an ellipse of radii 40 and
            // 50 centred on (100, 100); i = 0 gives (140, 100) and i = 27 gives (100, 150).
            info.landmark[2 * i] = 100 + 40 * (float) Math.cos(Math.PI * i / 54);
            info.landmark[2 * i + 1] = 100 + 50 * (float) Math.sin(Math.PI * i / 54);
        }
        info.rect = new RectF(60, 50, 140, 150);
        SmileDataHolder holder = SmileDataHolder.INSTANCE;
        holder.imagePath = photo;
        // Wrapped in ArrayList so the holder gets mutable lists; the failure test replaces
        // resourcePaths the same way.
        holder.faceImagePaths = new ArrayList<>(List.of(face));
        holder.resourcePaths = new ArrayList<>(List.of(face));
        holder.faceInfos = List.of(info);
    }

    @After
    public void tearDown() {
        System.clearProperty("server.url");
        server.stop();
    }

    private String save(Bitmap bitmap, String name) throws Exception {
        String path = new File(tmp.getRoot(), name).getPath();
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        return path;
    }

    private static Intent awaitResult(SmileUploadActivity activity) throws InterruptedException {
        Intent next = null;
        // Up to 300 rounds of 30 ms, about 9 s; returns null when a dialog appeared first or time
        // ran out.
        for (int i = 0; i < 300 && next == null && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(30);
        }
        return next;
    }

    @Test
    public void theBlendedPhotoReachesTheResultScreen() throws Exception {
        SmileUploadActivity activity = Robolectric.buildActivity(SmileUploadActivity.class).setup().get();
        Intent result = awaitResult(activity);

        assertNotNull(result);
        assertEquals(SmileUploadActivity.class.getPackage().getName() + ".SmileResultActivity",
                result.getComponent().getClassName());
        Bitmap blended = BitmapFactory.decodeFile(result.getStringExtra("imagePath"));
        Bitmap original = BitmapFactory.decodeFile(photo);
        assertEquals(original.getWidth(), blended.getWidth());
        // The face area now holds the server's picture; the corner is the photo's.
        assertNotEquals(original.getPixel(100, 100), blended.getPixel(100, 100));
        assertEquals(original.getPixel(2, 2), blended.getPixel(2, 2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedUploadOffersToTryTheUploadAgain() throws Exception {
        // The upload source points at a file that does not exist yet, so the first upload fails.
        SmileDataHolder.INSTANCE.resourcePaths = new ArrayList<>(List.of(tmp.getRoot() + "/missing.jpg"));
        SmileUploadActivity activity = Robolectric.buildActivity(SmileUploadActivity.class).setup().get();
        assertNull(awaitResult(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without this reset, awaitResult would stop at once on the old dialog.
        ShadowDialog.reset();

        // The picture is there now: trying again uploads it and the job goes on to the result.
        java.nio.file.Files.copy(new File(face).toPath(), new File(tmp.getRoot(), "missing.jpg").toPath());
        dialog.findViewById(R.id.tv_positive).performClick();
        assertNotNull(awaitResult(activity));
    }
}
