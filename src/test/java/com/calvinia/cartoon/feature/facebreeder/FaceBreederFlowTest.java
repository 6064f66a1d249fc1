/*
 * Tests the face-breeder path. A photo picked in the album goes to FaceBreederUploadActivity,
 * which talks to the CartoonServer at server.url and then starts FaceBreederEditActivity. Dragging
 * a panel slider in the editor starts the upload screen again for a result, and that result is fed
 * back by hand. Other tests cover the first-use purchase gate, controlled by the
 * isFirstInFaceBreeder pref, and a RetryDialog for an unreadable photo. Screens are built straight
 * with Robolectric and are not destroyed in tearDown; only the server is stopped.
 */
package com.calvinia.cartoon.feature.facebreeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.view.PivotSeekbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.calvalor.task.BitmapUtils;
import app.manager.AppSession;
import app.prefs.PrefsManager;
import server.CartoonServer;

/**
 * A photo picked in the album is uploaded, the gene server makes a face, and the editor shows it; a
 * server slider moved in its panel regenerates it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceBreederFlowTest {
    /**
     * Replaced before every test, with its files under target/facebreeder-server-test.
     */
    private CartoonServer server;

    @Before
    public void setUp() throws Exception {
        server = new CartoonServer(new File("target/facebreeder-server-test"), 0);
        System.setProperty("server.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes a 64x64 JPEG of one colour to the cache directory; the same name reuses the same
     * file.
     */
    private static String photo(String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        String path = App.context.getCacheDir() + "/" + name;
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        return path;
    }

    /** Runs the main looper until the activity starts another one (or finishes, then null). */
    private static Intent next(Activity activity) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 seconds. Each round idles the main looper so results
        // posted from background uploads run.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null || activity.isFinishing()) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * The upload screen is given only the photo path as sourcePath.
     */
    private static Intent upload(String path) {
        return new Intent(App.context, FaceBreederUploadActivity.class).putExtra("sourcePath", path);
    }

    @Test
    public void pickedPhotoReachesTheEditorWhoseParameterChangeRegeneratesIt() throws Exception {
        // Turns off the first-use purchase gate that the second test exercises.
        PrefsManager.getInstance().store.putBoolean("isFirstInFaceBreeder", false);
        HomeToonItem item = new HomeToonItem();
        item.type = 9;
        // With type 9 in the session, the album routes the picked photo to
        // FaceBreederUploadActivity, as asserted below.
        AppSession.instance.setToonItem(item);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        album.handleImagePath(photo("face.jpg", Color.rgb(100, 100, 100)));
        Intent picked = shadowOf(album).getNextStartedActivity();
        assertEquals(FaceBreederUploadActivity.class.getName(), picked.getComponent().getClassName());
        FaceBreederUploadActivity uploadPage = Robolectric.buildActivity(FaceBreederUploadActivity.class, picked).setup().get();
        Intent editor = next(uploadPage);
        assertEquals(FaceBreederEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("isFromAlbum", false));
        Bitmap face = BitmapFactory.decodeFile(editor.getStringExtra("imagePath"));
        // The generated face is 512 pixels wide although the input was 64.
        assertEquals(512, face.getWidth());

        FaceBreederEditActivity edit = Robolectric.buildActivity(FaceBreederEditActivity.class, editor).setup().get();
        PivotSeekbar bar = edit.panel.seekbarViews.get(0).binding.pivotSeekbar;
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Touches go 5 px above the bar's bottom edge, inside its height.
        float y = bar.getHeight() - 5;
        // Down at the thumb's current position, then a move and an up at the right edge, drag the
        // bar to its far end with event times 0, 1 and 2.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getProgressPosition(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        // The slider change starts the upload screen for a result; the plain started queue is
        // drained next so the same start is not seen twice.
        Intent regenerate = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).getNextStartedActivity();
        FaceBreederUploadActivity again = Robolectric.buildActivity(FaceBreederUploadActivity.class, regenerate).setup().get();
        next(again);
        assertTrue(again.isFinishing());
        Intent result = shadowOf(again).getResultIntent();
        // Delivers the rerun's result to the editor as RESULT_OK, as Android would.
        shadowOf(edit).receiveResult(regenerate, Activity.RESULT_OK, result);

        assertNotEquals(editor.getStringExtra("imagePath"), edit.imagePath);
        int before = face.getPixel(256, 256), after = BitmapFactory.decodeFile(edit.imagePath).getPixel(256, 256);
        // At the centre (256, 256) the new face must be more than 40 redder than the first one,
        // while green stays within 6.
        assertTrue(Color.red(after) > Color.red(before) + 40);
        assertEquals(Color.green(before), Color.green(after), 6);
    }

    @Test
    public void firstFaceOfAnUnpaidUserOpensThePurchasePageAndLeavingItUnpaidCloses() throws Exception {
        // Set to true, the first face of an unpaid user goes to the purchase page instead of the
        // server.
        PrefsManager.getInstance().store.putBoolean("isFirstInFaceBreeder", true);
        FaceBreederUploadActivity uploadPage = Robolectric.buildActivity(FaceBreederUploadActivity.class,
                upload(photo("first.jpg", Color.GRAY))).setup().get();
        Intent purchase = next(uploadPage);
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase page has to be told source type 65.
        assertEquals(65, purchase.getIntExtra("sourceFromType", 0));

        // Back from the purchase page unpaid: the reward unlock has no ad, so the screen closes.
        shadowOf(uploadPage).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        // Runs the work the cancelled result posted, so the finish takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uploadPage.isFinishing());
    }

    @Test
    public void anUnreadablePhotoOffersARetry() throws Exception {
        File broken = new File(App.context.getCacheDir(), "broken.jpg");
        // Three bytes that are no image, so decoding the photo fails.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        FaceBreederUploadActivity uploadPage = Robolectric.buildActivity(FaceBreederUploadActivity.class,
                upload(broken.getPath())).setup().get();
        // Polls up to 100 rounds of 50 ms, about 5 seconds, for a RetryDialog.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof RetryDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks for any dialog first, so a missing dialog fails separately from a dialog of the
        // wrong kind.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RetryDialog);
        // The failed task must be left in state 1.
        assertEquals(1, uploadPage.serverTask.taskState);
    }
}
