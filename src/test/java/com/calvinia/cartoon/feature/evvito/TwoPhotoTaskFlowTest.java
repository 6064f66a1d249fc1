/*
 * Drives the two-photo task screens end to end under Robolectric, each test opening a screen with
 * the intent the previous one started. A CartoonServer made in setUp answers the uploads, and its
 * address reaches the app through the server.url system property. Tests that need a failing upload
 * stop the server before opening a screen. Input photos are 64x64 single-colour JPEGs, so result
 * pixels can be compared by colour channel. Screens opened through open() are kept in screens, so
 * tearDown can cancel their upload timers and destroy them.
 */
package com.calvinia.cartoon.feature.evvito;

import static com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivityTest.savedAfterClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.feature.agemorph.AgeMorphEditActivity;
import com.calvinia.cartoon.feature.agemorph.AgeMorphUploadActivity;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.facebreeder.FaceMorphUploadActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.calvalor.task.BitmapUtils;
import app.cartoon.core.feature.agemorph.TaskUploadActivity;
import app.manager.AppSession;
import server.CartoonServer;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The two-photo task screens (age morph, face morph, EvviTo mix) through the task server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoPhotoTaskFlowTest {
    /**
     * Replaced before every test, so each test talks to a server with its own files under target.
     */
    private CartoonServer server;

    @Before
    public void setUp() throws Exception {
        // Stopping this server inside a test makes every later upload in that test fail.
        server = new CartoonServer(new File("target/two-photo-server-test"), 0);
        // Set before any screen is built, so the upload screens read this address when they start.
        System.setProperty("server.url", server.url());
    }

    /** Screens left open would stay in the activity tracker that the upload screens ask. */
    @After
    public void tearDown() {
        server.stop();
        for (ActivityController<?> screen : screens) {
            // Only TaskUploadActivity screens carry a timer, and it may still be null; cancelling
            // it stops its scheduled ticks from running after the test ends.
            if (screen.get() instanceof TaskUploadActivity && ((TaskUploadActivity) screen.get()).timer != null) {
                ((TaskUploadActivity) screen.get()).timer.cancel();
            }
            // Pause, stop and destroy run in the order Android uses to close a resumed activity.
            screen.pause().stop().destroy();
        }
        // Runs callbacks that were posted while the screens closed, so they do not run during the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds only controllers made by open(); a screen built straight with
     * Robolectric.buildActivity in a test is not tracked or destroyed here.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume before the test touches it.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Fills a 64x64 bitmap with one colour and writes it as JPEG to the cache directory. The same
     * name overwrites the same file, so the two "down.jpg" calls in one test leave a single file.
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
        // 600 rounds with 50 ms sleeps allow about 30 seconds. Each sleep lets background upload
        // work advance, and each idle runs whatever that work posted back to the main thread.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A screen that finishes without starting another one, like the upload screen rerun by
            // adjust(), returns null here instead of waiting out the loop.
            if (started != null || activity.isFinishing()) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void agedPhotoFromTheAlbumReachesTheEditorAndItsResultPage() throws Exception {
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeAgeMorph;
        // The session's toon item decides where the album sends a picked photo; here that is the
        // age-morph upload screen.
        AppSession.instance.setToonItem(item);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AlbumActivity album = open(AlbumActivity.class, null);
        String source = photo("age.jpg", Color.rgb(200, 60, 60));
        // Calls the album's path handler directly, with no grid tap.
        album.handleImagePath(source);
        Intent picked = shadowOf(album).getNextStartedActivity();
        assertEquals(AgeMorphUploadActivity.class.getName(), picked.getComponent().getClassName());

        // The upload screen sends the photo to the server and then starts the editor.
        Intent editor = next(open(AgeMorphUploadActivity.class, picked));
        assertEquals(AgeMorphEditActivity.class.getName(), editor.getComponent().getClassName());
        // sourcePath keeps the album photo, while imagePath names the returned image, which has to
        // decode as a bitmap.
        assertEquals(source, editor.getStringExtra("sourcePath"));
        Bitmap aged = BitmapFactory.decodeFile(editor.getStringExtra("imagePath"));
        assertNotNull(aged);

        AgeMorphEditActivity edit = open(AgeMorphEditActivity.class, editor);
        // Lets the editor finish work it posted while loading, before Save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        edit.onClickIvSave();
        Intent result = shadowOf(edit).getNextStartedActivity();
        // The result screen is matched by its class-name string.
        assertEquals("com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivity", result.getComponent().getClassName());
        assertEquals(edit.imagePath, result.getStringExtra("path"));
        assertTrue(result.getBooleanExtra("inImageTab", false));
    }

    @Test
    public void ageMorphWithTheServerDownOffersAnUploadRetry() throws Exception {
        // With the server down before the screen opens, its very first upload fails.
        server.stop();
        AgeMorphUploadActivity upload = open(AgeMorphUploadActivity.class,
                new Intent(App.context, AgeMorphUploadActivity.class).putExtra("imagePath", photo("down.jpg", Color.GRAY))
                        .putExtra("sourcePath", photo("down.jpg", Color.GRAY)));
        // Polls up to 200 times at 50 ms, about 10 seconds, until a RetryDialog is the latest
        // dialog.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof RetryDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof RetryDialog);
        // After the failed upload the task must be left in state 1.
        assertEquals(1, upload.task.taskState);
    }

    @Test
    public void anUploadThatSucceedsAfterTheScreenClosedStartsNoTimer() throws Exception {
        // Built directly instead of through open(), because the test destroys the screen itself;
        // tearDown never sees it.
        ActivityController<AgeMorphUploadActivity> screen = Robolectric.buildActivity(AgeMorphUploadActivity.class,
                new Intent(App.context, AgeMorphUploadActivity.class).putExtra("imagePath", photo("left.jpg", Color.GRAY))
                        .putExtra("sourcePath", photo("left.jpg", Color.GRAY))).setup();
        AgeMorphUploadActivity upload = screen.get();
        // Keeps the timer made while the screen was set up, to compare with the field after the
        // late upload.
        Timer cancelled = upload.timer;
        screen.pause().stop().destroy();
        EvviToPhoto photo = new EvviToPhoto();
        photo.photoType = 1;
        photo.uploadPath = photo("left.jpg", Color.GRAY);
        CountDownLatch uploaded = new CountDownLatch(1);
        // The upload runs off the main thread; its callback counts the latch down, and the test
        // waits up to 10 seconds for it.
        upload.uploadPhoto(photo, (real, model) -> uploaded.countDown());
        assertTrue(uploaded.await(10, TimeUnit.SECONDS));
        // assertSame proves the field still holds the old timer, so the upload that finished after
        // destroy did not start a new one.
        assertSame(cancelled, upload.timer);
    }

    @Test
    public void faceMorphReachesTheAdjustScreenWithTheMixWhichDoneSavesToTheGallery() throws Exception {
        // A red original and a blue result are passed as originalPath and resultPath.
        Intent start = new Intent(App.context, FaceMorphUploadActivity.class)
                .putExtra("originalPath", photo("orig.jpg", Color.rgb(200, 40, 40)))
                .putExtra("resultPath", photo("toon.jpg", Color.rgb(40, 40, 200)));
        Intent adjust = next(open(FaceMorphUploadActivity.class, start));
        assertEquals(EvviToAdjustActivity.class.getName(), adjust.getComponent().getClassName());
        EvviToAdjustActivity page = open(EvviToAdjustActivity.class, adjust);
        // The adjust page's result file must exist on disk, and its image view must already show a
        // drawable.
        assertTrue(new File(page.task.resultPath).exists());
        assertNotNull(page.ivResult.getDrawable());
        // The shared helper taps iv_done and checks the result path against the external images
        // collection.
        savedAfterClick(page, R.id.iv_done, page.task.resultPath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void evviToMixFromTheMainScreenAndAnAdjustedRunWithUndo() throws Exception {
        EvviToMainActivity main = open(EvviToMainActivity.class, null);
        main.findViewById(R.id.rl_mix).performClick();
        // Mix with no photos chosen must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        // the two photos are picked in the album dialogs
        MediaProvider.rows.clear();
        // Rows are cleared first so entries from earlier tests are gone; the provider is then
        // registered under the "media" authority for the album dialogs to query.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String real = photo("real.jpg", Color.rgb(220, 50, 50)), model = photo("model.jpg", Color.rgb(50, 50, 220));
        // The picks below take index 0 for the real face and index 1 for the model, so the dialogs
        // must list these two rows in that order.
        MediaProvider.rows.add(new Object[]{real, "real.jpg", "Camera", 2L});
        MediaProvider.rows.add(new Object[]{model, "model.jpg", "Camera", 1L});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        pickInAlbum(main, R.id.cv_album_real_face, 0);
        pickInAlbum(main, R.id.cv_album_model_face, 1);
        assertEquals(real, main.project.task.realPhoto.localPath);
        assertEquals(model, main.project.task.modelPhoto.localPath);
        // With both photos set, Mix starts the upload screen with the project as a Serializable
        // extra.
        main.findViewById(R.id.rl_mix).performClick();
        Intent upload = shadowOf(main).getNextStartedActivity();
        assertEquals(model, ((EvviToProject) upload.getSerializableExtra("project")).task.modelPhoto.localPath);
        Intent adjust = next(open(EvviToUploadActivity.class, upload));
        assertEquals(EvviToAdjustActivity.class.getName(), adjust.getComponent().getClassName());
        EvviToAdjustActivity page = open(EvviToAdjustActivity.class, adjust);
        String first = page.task.resultPath;
        // The first mix is written inside the project's root folder.
        assertTrue(first.startsWith(main.project.getRootPath()));

        ((SeekBar) page.findViewById(R.id.sb_style)).setProgress(0);
        adjust(page);
        assertEquals(2, page.history.size());
        int mixed = BitmapFactory.decodeFile(first).getPixel(32, 32);
        int plain = BitmapFactory.decodeFile(page.task.resultPath).getPixel(32, 32);
        // The model photo is the blue input, so the first mix has to be more than 20 bluer at the
        // centre than the style-0 rerun.
        assertTrue(Color.blue(mixed) > Color.blue(plain) + 20);
        // Less Face: less of the model in the middle (the face) of the mix.
        ((SeekBar) page.findViewById(R.id.sb_face)).setProgress(20);
        adjust(page);
        // history.get(1) is the style-0 result. Reading pixel (256, 256) needs results at least
        // 257 pixels wide and high, larger than the 64-pixel inputs.
        int fullFace = BitmapFactory.decodeFile(page.history.get(1)).getPixel(256, 256);
        int lessFace = BitmapFactory.decodeFile(page.task.resultPath).getPixel(256, 256);
        assertTrue(Color.blue(fullFace) > Color.blue(lessFace) + 20);
        shadowOf(Looper.getMainLooper()).idle();
        // Undo after the second adjust must move historyIndex back to 1, the entry before the
        // newest.
        page.findViewById(R.id.iv_undo).performClick();
        assertEquals(1, page.historyIndex);
    }

    /** Taps Adjust and runs the upload screen it opens, which hands the page its new mix. */
    private void adjust(EvviToAdjustActivity page) throws InterruptedException {
        // Adjust starts the upload screen for a result, and that request is taken from the
        // for-result queue.
        page.findViewById(R.id.rl_adjust).performClick();
        Intent again = shadowOf(page).getNextStartedActivityForResult().intent;
        // Also drains the same start from the plain started-activity queue, so a later lookup does
        // not return it again.
        shadowOf(page).getNextStartedActivity();
        EvviToUploadActivity rerun = open(EvviToUploadActivity.class, again);
        next(rerun);
        assertTrue(rerun.isFinishing());
        // Hands the rerun's result intent back to the page as RESULT_OK, the way Android would
        // deliver it.
        shadowOf(page).receiveResult(again, Activity.RESULT_OK, shadowOf(rerun).getResultIntent());
    }

    /** Opens an album card's dialog, taps its photo at index and confirms it. */
    private static void pickInAlbum(EvviToMainActivity main, int card, int index) throws InterruptedException {
        // Cleared so the loop waits for the dialog this click creates, not one left over from the
        // previous pick.
        main.albumDialog = null;
        main.findViewById(card).performClick();
        // Waits up to 100 rounds of 20 ms for the dialog to appear.
        for (int i = 0; i < 100 && main.albumDialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView photos = main.albumDialog.findViewById(R.id.rv_album);
        photos.scrollToPosition(index);
        // The dialog's RecyclerView is measured and laid out by hand so its rows exist. The scroll
        // before it brings index into range; without both, findViewHolderForAdapterPosition finds
        // no holder.
        photos.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 800, 200);
        photos.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.iv_thumbnail).performClick();
        // Confirming must close the dialog and set the photo on the main screen's project.
        main.albumDialog.tvOk.performClick();
        assertFalse(main.albumDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStyleTappedInTheStyleDialogIsNamedOnTheMainScreenWhenConfirmed() {
        EvviToMainActivity main = open(EvviToMainActivity.class, null);
        main.findViewById(R.id.rl_mix_style).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out at 400x400 so at least two style thumbnails exist as children.
        RecyclerView styles = main.styleDialog.binding.rvStyle;
        styles.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        styles.layout(0, 0, 400, 400);
        // Child 1 is the second style shown; after confirmation the main screen's style label must
        // read "Bold".
        styles.getChildAt(1).findViewById(R.id.iv_thumbnail).performClick();
        main.styleDialog.binding.tvOk.performClick();
        assertFalse(main.styleDialog.isShowing());
        assertEquals("Bold", ((TextView) main.findViewById(R.id.rl_mix_style)).getText().toString());
    }
}
