/*
 * Drives EditServerActivity with native graphics, starting it the way the upload screen does: five
 * generated red PNGs packed into a BitmapSource. Tests then tap rows in its background panel or
 * press save. setUp resets the shared singletons before each test: AppSession, the BgResRepository
 * cache and ButterKnife's click-debounce flag. Saving and capture run on the PreviewTextureView's
 * own render handler, so tests first wait for that thread, then drain the main looper, before
 * checking the next started activity or the dialog state.
 */
package com.calvinia.cartoon.feature.calvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.calvalor.task.BitmapSource;
import app.effect.manager.BgResRepository;
import app.effect.manager.CartoonManager;
import app.manager.AppSession;
import app.preview.PreviewTextureView;
import butterknife.internal.DebouncingOnClickListener;
import prilaren.com.pack.bean.bgres.BgResItem;

/** The server editor: a shipped background picked in its panel goes to the renderer and the project, a pro one asks for purchase on save; save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditServerActivityTest {
    /**
     * The folder holds the generated PNGs and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // ButterKnife re-enables clicks through a handler of the first test's main looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // As the shipped server tile sets them.
        AppSession.instance.currentItem = CartoonManager.instance.findItemById(2);
        // The group is looked up from the item, so the item must be set first.
        AppSession.instance.currentGroup = CartoonManager.instance.findGroupByItem(AppSession.instance.currentItem);
        AppSession.instance.toonItem = new HomeToonItem();
        // The shipped background catalogue, read afresh.
        BgResRepository.instance.items = null;
    }

    /**
     * Writes a 64x64 solid red PNG and returns its path. tmp.newFile throws if the name already
     * exists in this test's folder, so each call needs a distinct name.
     */
    private String png(String name) throws Exception {
        File file = tmp.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Started the way the upload screen opens it, with the result paths. */
    private ActivityController<EditServerActivity> start() throws Exception {
        BitmapSource paths = new BitmapSource();
        paths.sourcePath = png("source.png");
        paths.resultCartoonPath = png("cartoon.png");
        paths.resultPath2 = png("compare2.png");
        paths.humanSegPath = png("human1.png");
        paths.humanSegKoloroPath = png("human2.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditServerActivity.class);
        intent.putExtra("pathParam", paths);
        // setup() takes the activity through create, start and resume before returning.
        ActivityController<EditServerActivity> controller = Robolectric.buildActivity(EditServerActivity.class, intent).setup();
        // Runs the tasks the activity posted to the main looper during setup before any test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void aPictureBackgroundIsAppliedAndAProOneAsksForPurchaseOnSave() throws Exception {
        ActivityController<EditServerActivity> controller = start();
        EditServerActivity activity = controller.get();

        // The shipped gradient is bundled: a tap applies it.
        BgResItem gradient = choose(activity, "gradient_1.png");
        // The same instance must reach three places: the activity, the renderer and the project.
        // The checks use identity, not equality.
        assertSame(gradient, activity.bgItem);
        assertSame(gradient, activity.renderer.bgItem);
        assertSame(gradient, activity.serverProject.bgResItem);
        // The renderer must also record that its background changed.
        assertTrue(activity.renderer.bgChanged);

        // The template's own background is the Original tab's entry, bundled with the app.
        BgResItem original = choose(activity, "bg_sky.png");
        // Choosing another entry replaces the project's background with that panel instance.
        assertSame(original, activity.serverProject.bgResItem);

        // The shipped texture is a pro background: it is applied, and saving opens the purchase screen.
        BgResItem texture = choose(activity, "texture_1.png");
        // The test relies on this entry being marked pro with the value 1.
        assertEquals(1, texture.pro);
        assertSame(texture, activity.serverProject.bgResItem);
        activity.findViewById(R.id.iv_save).performClick();
        // Only the next started activity is checked, so saving with a pro background must start
        // the purchase screen before anything else.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** Taps the row of the shipped background with this name in the editor's background panel. */
    private static BgResItem choose(EditServerActivity activity, String name) {
        // The panel's list is driven directly, not through the activity's layout.
        RecyclerView list = activity.binding.backgroundPanel.binding.rvList;
        for (BgResItem item : activity.binding.backgroundPanel.allBgResItems) {
            if (name.equals(item.name)) {
                // indexOf serves as the adapter position, which assumes the adapter shows
                // allBgResItems in the same order.
                int position = activity.binding.backgroundPanel.allBgResItems.indexOf(item);
                // Scrolling alone does not bind a holder. The explicit 1080x200 measure and layout
                // place the rows, so findViewHolderForAdapterPosition returns a holder instead of
                // null.
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 200);
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                // Lets click work posted to the main looper run before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return item;
            }
        }
        // An unknown name fails the test rather than returning null.
        throw new AssertionError("no background " + name);
    }

    @Test
    public void saveWritesTheFileAndOpensTheResultPage() throws Exception {
        ActivityController<EditServerActivity> controller = start();
        EditServerActivity activity = controller.get();
        // The render view gets its surface texture as the window would hand it over.
        PreviewTextureView view = activity.binding.renderView;
        // Calling the listener by hand plays the window's role of handing over a 120x120 surface,
        // which gives the render view its GL context.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 120, 120);
        // Waits until the render thread has handled that setup before saving.
        renderThreadIdle(view);

        activity.findViewById(R.id.iv_save).performClick();
        // Save captures on the render thread and then posts back to the main looper, so both are
        // drained in that order.
        renderThreadIdle(view);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imagePath"));
        // A length above zero proves a non-empty file was written; the path is the failure
        // message.
        assertTrue(saved.getPath(), saved.length() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void aSaveWhoseCaptureFailsClosesTheSavingDialog() throws Exception {
        ActivityController<EditServerActivity> controller = start();
        EditServerActivity activity = controller.get();
        // No surface texture yet: the render view has no GL context, so the capture is null.
        activity.findViewById(R.id.iv_save).performClick();
        // The dialog is read right after the click, while the save is still pending.
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving instanceof LoadingDialog);
        renderThreadIdle(activity.binding.renderView);
        shadowOf(Looper.getMainLooper()).idle();

        // After the null capture, the saving dialog must be dismissed rather than left showing.
        assertFalse(saving.isShowing());
        controller.pause().stop().destroy();
    }

    /**
     * Posts a latch countdown to the render handler. Its looper runs messages in order, so the
     * countdown runs only after everything posted before it, and the wait fails after 5 seconds if
     * the thread is stuck.
     */
    private static void renderThreadIdle(PreviewTextureView view) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        view.renderHandler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
