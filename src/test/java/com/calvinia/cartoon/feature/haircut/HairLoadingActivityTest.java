/*
 * Drives the hair feature end to end under Robolectric, with a local CDN server serving
 * stubs/cdn/files. The loading helper walks from the home tile through the album pick to the
 * loading screen. The editor test then fakes a drawing surface, picks items and checks the hair
 * layer's colour, the pro-item path, the compare button and the save. Colours are read from the
 * hair layer's image file after waiting on the render thread's handler, because the layer is
 * swapped in there. The other tests cover a faceless photo, which ends at a confirm dialog, and
 * the loading screen's back button.
 */
package com.calvinia.cartoon.feature.haircut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.ScreenWait;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.garviria.picsfeature.bean.layer.Layer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.calvalor.task.BitmapUtils;
import app.cdn.CdnManager;
import cdn.CdnServer;
import feature.process.FeatureTaskTest;

/**
 * The hair tile: album → loading → the hair editor, whose items change the hair layer (a pro one
 * opens the purchase screen instead) and whose save opens the result page; a photo without a face
 * stops at the loading screen; its back asks before it exits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairLoadingActivityTest {
    private CdnServer cdn;

    @Before
    public void setUp() throws Exception {
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        // Published as cdn.url; the manager singleton is cleared next, so one built in an earlier
        // test is not reused with this server.
        System.setProperty("cdn.url", cdn.url());
        CdnManager.instance = null;
    }

    @After
    public void tearDown() {
        FeatureTaskTest.stopCdn(cdn);
    }

    @Test
    public void aFacePhotoReachesTheEditorWhereItemsChangeTheHairAndSaveOpensTheResult() throws Exception {
        HaircutEditActivity editor = Robolectric.buildActivity(HaircutEditActivity.class,
                ScreenWait.nextScreen(loading(FeatureTaskTest::facePhoto))).setup().get();
        // Without a surface no frames are drawn, so the hair layer would not be swapped in.
        showSurface(editor);
        assertEquals(0xff202020, hairColour(editor)); // the first item, fetched by the loading screen

        RecyclerView tabs = laidOut(editor.binding.hairMainBottomPanel.binding.recyclerView);
        RecyclerView items = laidOut(editor.binding.hairMainBottomPanel.binding.recyclerView2);
        // Each choose waits until a new hair layer object appears, for up to about 10 s.
        choose(editor, items, 1); // brown, fetched now
        assertEquals(0xff7a4a24, hairColour(editor));

        // The second tab fills the item list anew, so it is laid out again before the tap.
        tabs.getChildAt(1).performClick();
        choose(editor, laidOut(items), 0); // blonde
        assertEquals(0xffe0c060, hairColour(editor));
        // Still two layers after two item changes.
        assertEquals(2, editor.project.layers.size());

        // A pro item opens the purchase screen and leaves the blonde hair in place.
        laidOut(items).getChildAt(1).performClick(); // red, pro
        assertEquals(PurchaseActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0xffe0c060, hairColour(editor));
        assertEquals(View.INVISIBLE, items.getChildAt(1).findViewById(R.id.view).getVisibility());

        long t = SystemClock.uptimeMillis();
        // Pressing compare hides the hair layer (opacity 0) and releasing restores opacity 1; (5,
        // 5) lies inside the button.
        editor.binding.tvCompare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, editor.hairLayer.opacity, 0f);
        editor.binding.tvCompare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1f, editor.hairLayer.opacity, 0f);

        editor.findViewById(R.id.iv_save).performClick();
        Intent result = ScreenWait.nextScreen(editor);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(new File(result.getStringExtra("imagePath")).length() > 0);
    }

    @Test
    public void aPhotoWithoutAFaceStopsAtItsDialog() throws Exception {
        HairLoadingActivity loading = loading(() -> {
            // A plain 160 by 120 blue picture with no face in it.
            Bitmap sky = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            sky.eraseColor(0xff3060c0);
            String photo = new File(App.context.getCacheDir(), "sky.png").getPath();
            BitmapUtils.saveBitmapToFile(sky, photo);
            return photo;
        });

        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(loading.isFinishing());
        // Drains every started intent; each must be implicit, so no editor was opened.
        for (Intent next; (next = shadowOf(loading).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent()); // a permission request, no editor
        }
    }

    @Test
    public void backAsksAndExitCloses() {
        // An empty intent is enough, as this test uses only the back button.
        HairLoadingActivity activity = Robolectric.buildActivity(HairLoadingActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog alone must not close the screen; only its positive button does.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** From the home hair tile through the album to the loading screen with the photo (made after the home screen clears the cache). */
    private static HairLoadingActivity loading(Supplier<String> photo) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeHair;
        // Selects a hair-type item as the home tile would.
        home.onSelect(0, item);
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // The supplier runs only here, after the home screen has been set up, so a photo written
        // to the cache dir is not cleared away.
        album.handleImagePath(photo.get());
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(HairLoadingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HairLoadingActivity.class, next).setup().get();
    }

    /** The colour of the hair layer's picture, once the render thread has swapped it in. */
    private static int hairColour(HaircutEditActivity editor) throws InterruptedException {
        // Waits first, so a swap already queued on the render thread has run.
        renderThreadIdle(editor);
        assertTrue(editor.project.layers.contains(editor.hairLayer));
        // Reads pixel (0, 0) of the layer's image file for this project.
        return BitmapFactory.decodeFile(editor.hairLayer.getImagePath(editor.project.id)).getPixel(0, 0);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measured exactly at 1000 by 200 and laid out, so the list has child views for
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list;
    }

    /** The render view's surface appears, so frames are drawn (GL reads back blank here). */
    private static void showSurface(HaircutEditActivity editor) throws InterruptedException {
        SurfaceHolder holder = editor.binding.hairEditView.surfaceView.getHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        // Every SurfaceHolder call goes to the real holder except getSurface, which returns a
        // Surface over a SurfaceTexture.
        SurfaceHolder withSurface = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                HairLoadingActivityTest.class.getClassLoader(), new Class[]{SurfaceHolder.class},
                (p, m, a) -> m.getName().equals("getSurface") ? surface : m.invoke(holder, a));
        editor.binding.hairEditView.surfaceView.surfaceCreated(withSurface);
        // Size 120 wide by 160 high, format 0.
        editor.binding.hairEditView.surfaceView.surfaceChanged(withSurface, 0, 120, 160);
        renderThreadIdle(editor);
    }

    private static void renderThreadIdle(HaircutEditActivity editor) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A handler runs its messages in order, so once this countDown runs, everything posted
        // earlier has run; the test fails after 5 s.
        editor.binding.hairEditView.surfaceView.handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Taps an item and waits until its picture, fetched from the CDN, becomes the hair layer. */
    private static void choose(HaircutEditActivity editor, RecyclerView items, int index) throws InterruptedException {
        Layer before = editor.hairLayer;
        items.getChildAt(index).performClick();
        // Polls up to 200 times at 50 ms; a timeout does not fail here, but the colour check that
        // follows does.
        for (int i = 0; i < 200 && editor.hairLayer == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
