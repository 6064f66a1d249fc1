/*
 * Tests CustomModelFullResultActivity, opened with a watermarked path and a clean path. A local
 * ImageHostServer, reached through the image.url system property, receives the link-share uploads.
 * Pro state is stored in PrefsManager under ProUtils.KEY_PRO and read back by ProUtils.init, so
 * tests store a value and re-init, and tearDown restores non-pro. open() waits for the
 * remove-watermark button to become visible before any test acts.
 */
package com.calvinia.cartoon.feature.custommodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.picsfeature.bean.feature.Feature;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import app.manager.AppSession;
import app.manager.ProUtils;
import app.prefs.PrefsManager;
import imagehost.ImageHostServer;

/** The full-body custom-model result: watermark removal behind the purchase, link shares through the image host. */
@RunWith(RobolectricTestRunner.class)
public class CustomModelFullResultActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ImageHostServer host;
    private String marked, clean;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and the property must be set before the page starts.
        host = new ImageHostServer(tmp.newFolder("host"), 0);
        System.setProperty("image.url", host.url());
        // An empty Feature is enough for the page to stay open; the last test nulls it.
        AppSession.instance.feature = new Feature();
        marked = tmp.newFile("marked.jpg").getPath();
        clean = tmp.newFile("clean.jpg").getPath();
        // Only the watermarked file gets bytes; the tests compare paths, not contents.
        Files.write(new File(marked).toPath(), new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        System.clearProperty("image.url");
        host.stop();
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        ProUtils.init(App.context);
    }

    private ActivityController<CustomModelFullResultActivity> open() throws InterruptedException {
        ActivityController<CustomModelFullResultActivity> page = Robolectric.buildActivity(CustomModelFullResultActivity.class,
                new Intent().putExtra("imagePath", marked).putExtra("noWatermarkResultPath", clean)).setup();
        // Polls up to 100 times at 20 ms, leaving as soon as the button is visible.
        for (int i = 0; i < 100 && page.get().binding.ivRemoveWater.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void removingTheWatermarkNeedsAPurchaseAndThenShowsTheCleanCopy() throws Exception {
        ActivityController<CustomModelFullResultActivity> page = open();
        assertEquals(View.VISIBLE, page.get().binding.ivRemoveWater.getVisibility());
        page.get().findViewById(R.id.iv_remove_water).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent purchase = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase screen must be told source type 63 for this button.
        assertEquals(63, purchase.getIntExtra("sourceFromType", 0));

        // Resuming without buying keeps the watermarked image.
        page.pause().resume();
        assertEquals(marked, page.get().imagePath);

        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, true);
        // Pro is stored and reloaded, so the next resume must switch to the clean path and hide
        // the button.
        ProUtils.init(App.context);
        page.pause().resume();
        assertEquals(clean, page.get().imagePath);
        assertEquals(View.GONE, page.get().binding.ivRemoveWater.getVisibility());
    }

    @Test
    public void aLinkShareUploadsThePictureAndSharesItsLink() throws Exception {
        CustomModelFullResultActivity page = open().get();
        // Clears starts from opening, so the loop below finds only the share intent.
        shadowOf(page).clearNextStartedActivities();
        page.findViewById(R.id.rl_whatsapp).performClick();
        Intent share = null;
        // Polls for up to about 4 seconds, idling first so the upload's result can post back
        // before each read.
        for (int i = 0; i < 200 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(page).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(page.uploadedUrl.startsWith(host.url()));
        // The shared text must end with ?img= followed by the uploaded URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?img=" + page.uploadedUrl));
    }

    @Test
    public void withoutACurrentSessionThePageCloses() {
        AppSession.instance.feature = null;
        // With no feature in the session, the page must finish during setup.
        assertTrue(Robolectric.buildActivity(CustomModelFullResultActivity.class, new Intent()).setup().get().isFinishing());
    }
}
