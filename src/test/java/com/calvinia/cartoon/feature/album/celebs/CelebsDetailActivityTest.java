/*
 * Drives the celeb detail screen under Robolectric against a CdnServer that serves a temporary
 * folder. setUp writes a small JPEG into that folder and puts server-type toon state into
 * AppSession. config builds a CelebsImageConfig whose only source URL points at the server, and
 * use opens the detail screen, taps Use and pumps the main looper until the screen finishes. One
 * test follows the photo from the album's request, through the download, to the album's next
 * screen; the other asks for a file the server lacks.
 */
package com.calvinia.cartoon.feature.album.celebs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.manager.AppSession;
import cdn.CdnServer;
import prilaren.com.pack.bean.CartoonGroup;

/** A celeb picked in the album: Use downloads its photo, and the album hands it to the feature. */
@RunWith(RobolectricTestRunner.class)
public class CelebsDetailActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so served files
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Built with port 0 in setUp, so source URLs are always formed from server.url() and never
     * from a fixed address.
     */
    private CdnServer server;
    /**
     * The exact JPEG bytes served as celebs/ann.jpg; the first test compares the downloaded file
     * with them byte for byte.
     */
    private byte[] photo;

    @Before
    public void setUp() throws Exception {
        // An 8x8 bitmap keeps the encoded file small; only its bytes matter, not what it shows.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        photo = jpeg.toByteArray();
        File cdn = tmp.newFolder("cdn");
        new File(cdn, "celebs").mkdirs();
        // The path celebs/ann.jpg under the served folder matches the relative part that config
        // appends to server.url().
        Files.write(new File(cdn, "celebs/ann.jpg").toPath(), photo);
        server = new CdnServer(cdn, 0);
        HomeToonItem item = new HomeToonItem();
        // AppSession is a shared singleton, so each test sets the toon item and the current item
        // before any activity is built.
        item.type = HomeToonItem.ToonType.ToonTypeServer;
        AppSession.instance.setToonItem(item);
        AppSession.instance.currentItem = new CartoonGroup.CartoonItem();
    }

    @After
    public void tearDown() {
        // Stopping here releases the server even when an assertion in the test fails.
        server.stop();
    }

    /**
     * Uses the file name as uid and as the last part of both thumbnail and source URL, e.g.
     * ann.jpg gives server.url() + "celebs/ann.jpg", which exists, while missing.jpg gives a URL
     * the server cannot serve.
     */
    private CelebsImageConfig config(String file) {
        CelebsImageConfig config = new CelebsImageConfig();
        config.uid = file;
        config.name = "Ann";
        config.thumbnail = "celebs/" + file;
        CelebsImageConfig.Src src = new CelebsImageConfig.Src();
        src.srcUrl = server.url() + "celebs/" + file;
        // List.of is immutable, so it is copied into an ArrayList to give the config a list that
        // can be changed.
        config.srcs = new ArrayList<>(List.of(src));
        return config;
    }

    /**
     * Alternates main-looper idles with 10 ms sleeps for up to 500 rounds, about five seconds,
     * stopping early once the screen is finishing; the sleeps let work on other threads progress
     * between idles. The activity is returned either way, so callers can assert both outcomes.
     */
    private static Activity use(Intent intent) throws InterruptedException {
        CelebsDetailActivity detail = Robolectric.buildActivity(CelebsDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.rl_use).performClick();
        for (int i = 0; i < 500 && !detail.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return detail;
    }

    @Test
    public void useDownloadsThePhotoAndTheAlbumHandsItOn() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        album.openCelebsDetail(config("ann.jpg"));
        // The album starts the detail screen for a result; the shadow records that request instead
        // of launching it.
        ShadowActivity.IntentForResult asked = shadowOf(album).getNextStartedActivityForResult();
        // The recorded intent is copied and pointed explicitly at CelebsDetailActivity, so
        // Robolectric builds that class with the album's extras.
        Intent intent = new Intent(asked.intent).setClass(RuntimeEnvironment.getApplication(), CelebsDetailActivity.class);

        Activity detail = use(intent);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("isUse", false));
        String path = result.getStringExtra("imagePath");
        assertArrayEquals(photo, Files.readAllBytes(new File(path).toPath()));

        // The result goes back with the original request intent, as the album would receive it;
        // the album must then start the face-recognition screen with the same imagePath.
        shadowOf(album).receiveResult(asked.intent, Activity.RESULT_OK, result);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals("com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity", next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("imagePath"));
    }

    @Test
    public void aPhotoTheCdnLacksStaysOnThePage() throws Exception {
        CelebsImageConfig config = config("missing.jpg");
        // This test skips the album and puts the config straight into the celebsImageConfig extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebsDetailActivity.class).putExtra("celebsImageConfig", config);
        Activity detail = use(intent);
        // A failed download leaves the screen open, so use runs all 500 rounds before this check.
        assertFalse(detail.isFinishing());
        // getSrcImageLocalPath names where a download would be saved; no file may exist there
        // after the failure.
        assertFalse(new File(config.getSrcImageLocalPath()).exists());
    }
}
