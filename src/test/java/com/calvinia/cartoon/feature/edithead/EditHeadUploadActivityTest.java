/*
 * Runs the edit-head flow against a local CartoonServer kept in a temporary folder. The upload
 * screen sends a generated photo, the editor opens with its layers and head list, and saving opens
 * the result screen with a watermarked and a clean file. Further tests pick a pro head and a free
 * head, drag the movable head and save twice, cancel a back-press confirm, and stop the server to
 * get the retry dialog. Each test points the server.url system property at the server before
 * building the upload screen; tearDown clears it, resets the pro flag and the session item, and
 * stops the server.
 */
package com.calvinia.cartoon.feature.edithead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.picsfeature.bean.layer.Layer;

import com.calvinia.cartoon.ScreenWait;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.manager.AppSession;
import app.manager.ProUtils;
import app.prefs.PrefsManager;
import server.CartoonServer;

/** Edit head: AI-effects entry → photo → stand-in server → editor (with its head list) → saved picture on the result screen, and a failed upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditHeadUploadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; its address is read back through url().
        server = new CartoonServer(tmp.newFolder("server"), 0);
        AppSession.instance.startSession();
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        // A brown figure on a white ground: the server's palette changes with the head.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The clip limits the second fill to x 30..90 and y 40..140, so the centre pixel (60, 80)
        // of the 120 by 160 picture lies in the brown area that centre() later samples.
        canvas.clipRect(30, 40, 90, 140);
        canvas.drawColor(Color.rgb(150, 100, 60));
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        photo = file.getPath();
    }

    @After
    public void tearDown() {
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        ProUtils.init(App.context);
        AppSession.instance.toonItem = null;
        // Clearing the property means the next test starts without this test's server address.
        System.clearProperty("server.url");
        server.stop();
    }

    private ActivityController<EditHeadUploadActivity> start() {
        Intent intent = new Intent(App.context, EditHeadUploadActivity.class)
                .putExtra("imagePath", photo).putExtra("sourcePath", photo).putExtra("isFromAlbum", true);
        return Robolectric.buildActivity(EditHeadUploadActivity.class, intent).setup();
    }

    @Test
    public void aPhotoGoesThroughTheEditorToTheSavedResult() throws Exception {
        System.setProperty("server.url", server.url());
        AiEffectInfo head = new AiEffectInfo();
        head.id = AiEffectInfo.ToonType.TypeHead;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The head effect at index 0 must open the AI-effects album; the test then starts the
        // upload screen itself with the photo's intent.
        home.openAiEffect(0, head);
        assertEquals(AiEffectsAlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ActivityController<EditHeadUploadActivity> controller = start();
        // nextScreen waits for the upload to finish and the next screen to start; the null check
        // reports an editor that never opened.
        Intent editor = ScreenWait.nextScreen(controller.get());
        assertNotNull("the editor did not open", editor);
        assertEquals(EditHeadActivity.class.getName(), editor.getComponent().getClassName());

        EditHeadActivity edit = Robolectric.buildActivity(EditHeadActivity.class, editor).setup().get();
        assertEquals(2, edit.project.layers.size());
        edit.clickIvSave();
        Intent result = ScreenWait.nextScreen(edit);
        assertNotNull("the result did not open", result);
        assertEquals(EditHeadResultActivity.class.getName(), result.getComponent().getClassName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to show that the watermarked result keeps
        // the photo's 120 px width.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getStringExtra("imagePath"), size);
        assertEquals(120, size.outWidth);
        assertTrue(new File(result.getStringExtra("noWatermarkResultPath")).length() > 0);
        EditHeadResultActivity shown = Robolectric.buildActivity(EditHeadResultActivity.class, result).setup().get();
        assertTrue("the result closed", !shown.isFinishing());
        assertEquals(result.getStringExtra("imagePath"), shown.imagePath);
        controller.destroy();
    }

    /**
     * Raw sizes carry no mode bits, so measure treats them as UNSPECIFIED specs of those sizes.
     * The layout pass then binds view holders, and without it findViewHolderForAdapterPosition
     * returns null.
     */
    private static android.view.View card(RecyclerView heads, int position) {
        heads.measure(1080, 400);
        heads.layout(0, 0, 1080, 400);
        return heads.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the middle pixel of a decoded file. For the generated photo that point falls inside
     * the brown figure, so its value follows the palette the server used.
     */
    private static int centre(String picture) {
        Bitmap bitmap = BitmapFactory.decodeFile(picture);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void choosingAHeadInTheEditorMakesThePictureWithIt() throws Exception {
        System.setProperty("server.url", server.url());
        ActivityController<EditHeadUploadActivity> controller = start();
        EditHeadActivity edit = Robolectric.buildActivity(EditHeadActivity.class, ScreenWait.nextScreen(controller.get())).setup().get();
        com.garviria.picsfeature.bean.Project first = edit.project;
        // The first result file name ends in _1.png, and the one made after choosing the free head
        // ends in _4.png; both come from the editor's path parameters.
        assertTrue(edit.pathParam.resultCartoonPath.endsWith("_1.png"));
        int firstCentre = centre(edit.pathParam.resultCartoonPath);
        RecyclerView heads = edit.findViewById(R.id.rv_heads);

        // The third head is pro: unpaid, the purchase screen opens and the picture stays.
        card(heads, 2).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // The selection stays on the first head, the one the initial picture was made with.
        assertEquals(0, edit.headAdapter.selectedPosition);

        // The second head is free: the picture is made again, in that head's palette.
        card(heads, 1).performClick();
        // A new render replaces the project object, so the loop compares references. Each pass
        // drains the main looper and sleeps 50 ms, up to 300 times, about 15 s.
        for (int i = 0; i < 300 && edit.project == first; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(edit.project != first);
        assertTrue(edit.pathParam.resultCartoonPath.endsWith("_4.png"));
        assertNotEquals(firstCentre, centre(edit.pathParam.resultCartoonPath));
        // The render view must also have switched to the new project, not only the activity's
        // field.
        assertEquals(edit.project, edit.renderView.getFeatureRender().project);
        assertEquals(2, edit.project.layers.size());
        controller.destroy();
    }

    @Test
    public void savingAgainAfterADragMovesTheHeadOnlyOnce() throws Exception {
        System.setProperty("server.url", server.url());
        ActivityController<EditHeadUploadActivity> controller = start();
        EditHeadActivity edit = Robolectric.buildActivity(EditHeadActivity.class, ScreenWait.nextScreen(controller.get())).setup().get();
        Layer head = null;
        // The loop keeps the last movable layer it finds, which is taken as the head.
        for (Layer layer : edit.project.layers) {
            if (layer.canMove) head = layer;
        }
        float startX = head.x;

        // The head is dragged 20 px to the right, then saved twice, back from the result screen.
        long now = SystemClock.uptimeMillis();
        edit.renderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        edit.renderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 100, 0));
        edit.renderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 100, 0));
        edit.clickIvSave();
        assertNotNull(ScreenWait.nextScreen(edit));
        // head.x is read after the first save, so the comparison below catches a second save that
        // applies the drag offset again.
        float movedX = head.x;
        assertTrue(movedX > startX);
        edit.clickIvSave();
        assertNotNull(ScreenWait.nextScreen(edit));
        // A delta of 0 requires exactly the same value.
        assertEquals(movedX, head.x, 0f);
        controller.destroy();
    }

    @Test
    public void backThenCancelKeepsTheUploadAndTheEditorOpens() throws Exception {
        System.setProperty("server.url", server.url());
        ActivityController<EditHeadUploadActivity> controller = start();
        // Back during the upload asks for confirmation first; tv_negative dismisses the dialog and
        // the running upload must go on.
        controller.get().onBackPressed();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_negative).performClick();
        assertTrue(!dialog.isShowing());

        Intent editor = ScreenWait.nextScreen(controller.get());
        assertNotNull("the editor did not open", editor);
        assertEquals(EditHeadActivity.class.getName(), editor.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void aFailedUploadShowsTheRetryDialog() throws Exception {
        // The address is kept before the server stops, so the upload is sent to the stopped server
        // and fails.
        String url = server.url();
        server.stop();
        System.setProperty("server.url", url);
        ActivityController<EditHeadUploadActivity> controller = start();
        // The failure is reported through a ConfirmDialog, which ScreenWait.confirmDialog looks
        // for.
        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull("no retry dialog", dialog);
        assertTrue(dialog.isShowing());
        controller.destroy();
        // A fresh server gives tearDown a running instance to stop.
        server = new CartoonServer(tmp.newFolder("again"), 0);
    }
}
