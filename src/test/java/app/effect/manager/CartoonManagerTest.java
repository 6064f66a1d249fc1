/*
 * Checks CartoonManager's lookups from its bundled catalogue and the order in which a decoration
 * bitmap is found. With no local file and an empty server folder the load fails with code -1; once
 * a PNG sits in the server folder it is downloaded with code 1; after the server copy is deleted
 * the same item still loads from the device. Each test points the "cdn.url" system property at a
 * fresh CdnServer over a temporary folder and clears CdnManager.instance first, and teardown stops
 * the downloader and then the server.
 */
package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cdn.CdnManager;
import cdn.CdnServer;
import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.CartoonGroup;

/**
 * The cartoon catalogue from assets, and a resource taken from the assets, else the local file,
 * else downloaded from the CDN stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartoonManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CdnServer server;
    private File cdn;

    @Before
    public void start() throws Exception {
        // The server serves whatever this folder holds, so a test sets what the CDN has by writing
        // files under it.
        cdn = tmp.newFolder("cdn");
        server = new CdnServer(cdn, 0);
        System.setProperty("cdn.url", server.url());
        // Cleared after the URL property is set, so a manager made during this test is built while
        // the property holds this server's URL.
        CdnManager.instance = null;
    }

    @After
    public void stop() {
        // The instance stays null when nothing in the test reached the CDN, and then only the
        // property and the server need undoing.
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
            CdnManager.instance.enqueueError(null, 0, "");
        }
        System.clearProperty("cdn.url");
        server.stop();
    }

    /**
     * Returns {code, width, height}; width and height stay 0 when the callback brings no bitmap.
     * The latch lets the callback arrive on another thread, and a callback that never comes fails
     * the test after 10 seconds.
     */
    private int[] loadDecoration(CartoonGroup.CartoonItem item) throws Exception {
        int[] got = {0, 0, 0};
        CountDownLatch done = new CountDownLatch(1);
        CartoonManager.instance.loadDecoration(item, new CartoonCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap, int code) {
                got[0] = code;
                if (bitmap != null) {
                    got[1] = bitmap.getWidth();
                    got[2] = bitmap.getHeight();
                }
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return got;
    }

    @Test
    public void catalogueFindsItemsAndTheirGroup() {
        // The catalogue must be loaded before any find call.
        CartoonManager.instance.loadConfig();
        CartoonGroup.CartoonItem item = CartoonManager.instance.findItemById(2);
        CartoonGroup group = CartoonManager.instance.findGroupByItem(item);
        assertEquals(1, group.groupId);
        assertEquals(group, CartoonManager.instance.findGroupById(1));
        assertNotNull(group.koloroParam);
        // The bundled background comes from the assets.
        assertEquals(64, CartoonManager.instance.loadBackground(item.background).getWidth());
    }

    @Test
    public void decorationIsDownloadedOnceThenReadLocally() throws Exception {
        CartoonGroup.CartoonItem item = CartoonManager.instance.findItemById(2);
        // With the device copy gone and nothing yet in the server folder, the load can only fail,
        // giving -1.
        new File(CartoonGroup.getResourcePath("decoration/" + item.decoration)).delete();
        assertEquals(-1, loadDecoration(item)[0]);

        // The file goes under "toonhub/cartoon_res/decoration/" in the served folder, which is
        // where the download looks for it.
        File onCdn = new File(cdn, "toonhub/cartoon_res/decoration/" + item.decoration);
        onCdn.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(onCdn)) {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] downloaded = loadDecoration(item);
        // Code 1 with width 12 shows the 12x8 PNG came from the server.
        assertEquals(1, downloaded[0]);
        assertEquals(12, downloaded[1]);

        // With the server copy deleted, a height of 8 can only come from the file the earlier
        // download saved on the device.
        onCdn.delete();
        int[] local = loadDecoration(item);
        assertEquals(1, local[0]);
        assertEquals(8, local[2]);
    }
}
