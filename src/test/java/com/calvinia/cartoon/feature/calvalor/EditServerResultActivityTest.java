/*
 * Tests EditServerResultActivity, which receives four style pictures as a path list plus a source
 * path. Each picture is a solid-colour PNG, so the centre pixel of styledBitmap shows which style
 * is loaded. Loading is asynchronous, so waitForStyle polls selectedIndex between main-looper
 * drains. A tap on a style tile must move selectedIndex, the indicators and styledBitmap, and save
 * must pass the chosen path on. The second test draws the whole window between a tap and its load,
 * to show a redraw with the picture still pending does not throw.
 */
package com.calvinia.cartoon.feature.calvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.manager.AppSession;
import butterknife.internal.DebouncingOnClickListener;
import prilaren.com.pack.bean.CartoonGroup;

/** The four-style result page: a tab shows its picture, save opens the result page with it, Pro buys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditServerResultActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a 64x64 PNG filled with the given colour; names must be unique within a test.
     */
    private String png(String name, int color) throws Exception {
        File file = tmp.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Polls up to 200 times with 20 ms sleeps (about 4 seconds) and stops early once selectedIndex
     * equals index. It does not fail on timeout; the caller's asserts do. The final idle runs work
     * posted by the last load.
     */
    private static void waitForStyle(EditServerResultActivity activity, int index) throws InterruptedException {
        for (int i = 0; i < 200 && activity.selectedIndex != index; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTabShowsItsStyleAndSaveOpensTheResultPageWithIt() throws Exception {
        // Re-enables ButterKnife clicks, which may have been left debounced by an earlier test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // An empty item is enough to give the activity a current item.
        AppSession.instance.currentItem = new CartoonGroup.CartoonItem();
        ArrayList<String> paths = new ArrayList<>();
        // Index 2 is BLUE, which the tap on style_item2 must end up showing.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paths.add(png("style" + i + ".png", colors[i]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditServerResultActivity.class)
                .putStringArrayListExtra("pathList", paths)
                .putExtra("sourcePath", png("source.png", Color.GRAY));
        EditServerResultActivity activity = Robolectric.buildActivity(EditServerResultActivity.class, intent).setup().get();
        // Style 0 loads by itself after setup.
        waitForStyle(activity, 0);

        activity.findViewById(R.id.style_item2).performClick();
        waitForStyle(activity, 2);
        assertEquals(2, activity.selectedIndex);
        assertEquals(View.VISIBLE, activity.binding.styleIndicator2.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.styleIndicator0.getVisibility());
        // (32, 32) is the centre of the 64x64 picture.
        assertEquals(Color.BLUE, activity.styledBitmap.getPixel(32, 32));

        activity.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // Save passes on the chosen style's own file path.
        assertEquals(paths.get(2), next.getStringExtra("imagePath"));
        assertTrue(activity.saved);

        // Not pro (the billing stand-in answers unpaid): the Pro button opens the purchase screen.
        assertEquals(View.VISIBLE, activity.binding.ivVip.getVisibility());
        activity.findViewById(R.id.iv_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertNotNull(purchase);
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase screen must be told source type 6 for this entry point.
        assertEquals(6, purchase.getIntExtra("sourceFromType", 0));
    }

    @Test
    public void aNewTabRedrawsBeforeItsPictureIsLoaded() throws Exception {
        AppSession.instance.currentItem = new CartoonGroup.CartoonItem();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Only index 1 is green, so seeing GREEN later proves the tapped tab's picture reached
            // styledBitmap.
            paths.add(png("tab" + i + ".png", i == 1 ? Color.GREEN : Color.RED));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditServerResultActivity.class)
                .putStringArrayListExtra("pathList", paths)
                .putExtra("sourcePath", png("source.png", Color.GRAY));
        EditServerResultActivity activity = Robolectric.buildActivity(EditServerResultActivity.class, intent).setup().get();
        waitForStyle(activity, 0);

        // The screen draws again at once, while the next picture is still loading.
        activity.findViewById(R.id.style_item1).performClick();
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so this also relies on setup
        // having laid out the window.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

        waitForStyle(activity, 1);
        assertEquals(Color.GREEN, activity.styledBitmap.getPixel(32, 32));
    }
}
