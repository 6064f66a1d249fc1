/*
 * Covers the watercolor download path with packs the test builds itself. Setup starts a CdnServer
 * over an empty temporary folder, points "cdn.url" at it, clears CdnManager.instance and then
 * calls init, so the watercolor list exists before any test. The first test writes a zip holding a
 * one-filter JSON and its image, deletes the local pack and applies it; the second deletes a pack
 * the server folder lacks. The apply helper blocks on a latch for the callback.
 */
package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.cdn.CdnManager;
import app.image.util.ImageMaskUtil;
import cdn.CdnServer;
import prilaren.com.pack.bean.FilterCallback;
import prilaren.com.pack.bean.Watercolor;

/**
 * A watercolor whose pack is not on the device is downloaded from the CDN stand-in, unzipped and
 * rendered; a pack the CDN lacks fails (GL does nothing here: the result is a blank picture).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatercolorManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CdnServer server;
    private File cdn;

    @Before
    public void start() throws Exception {
        cdn = tmp.newFolder("cdn");
        server = new CdnServer(cdn, 0);
        System.setProperty("cdn.url", server.url());
        CdnManager.instance = null;
        // Runs after the URL and the manager reset, so anything init sets up sees this test's
        // server.
        WatercolorManager.instance.init();
    }

    @After
    public void stop() {
        // CdnManager.instance is used without a null check, so each test here must reach the CDN;
        // both do, by applying a pack whose local folder was deleted.
        CdnManager.instance.downloader.stopped = true;
        CdnManager.instance.enqueueError(null, 0, "");
        System.clearProperty("cdn.url");
        server.stop();
    }

    /**
     * Returns {result, code}. The first float, 0.5, is what the test later reads back as the
     * filter's percent.
     */
    private Object[] apply(Watercolor watercolor) throws Exception {
        Object[] got = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        WatercolorManager.instance.applyWatercolor(watercolor, 0.5f, 1f,
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), true, new FilterCallback<Bitmap>() {
                    @Override
                    public void onCallback(Bitmap result, int code) {
                        got[0] = result;
                        got[1] = code;
                        done.countDown();
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });
        // Fails the test if no callback arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return got;
    }

    @Test
    public void packIsDownloadedUnzippedAndRendered() throws Exception {
        Watercolor watercolor = WatercolorManager.instance.watercolors.get(0);
        ImageMaskUtil.deleteRecursively(new File(watercolor.getFileDir()));
        // The zip is named after the watercolor id and placed under
        // "toonhub/filterset/watercolors/" in the served folder.
        File zip = new File(cdn, "toonhub/filterset/watercolors/" + watercolor.id + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Inside the zip, a folder named after the id holds "<id>.json" and the image that the
            // JSON names.
            out.putNextEntry(new ZipEntry(watercolor.id + "/" + watercolor.id + ".json"));
            // A single Blend filter named "multiply" that uses wash.png, can take an intensity and
            // has a maxPercent of 0.8.
            out.write("[{\"type\":\"Blend\",\"name\":\"multiply\",\"image\":\"wash.png\",\"intensityable\":true,\"maxPercent\":0.8}]".getBytes());
            out.putNextEntry(new ZipEntry(watercolor.id + "/wash.png"));
            // The PNG bytes go straight into the open zip entry, so the image is stored as
            // wash.png.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Object[] got = apply(watercolor);
        assertEquals(0, got[1]);
        assertEquals(40, ((Bitmap) got[0]).getWidth());
        // The filter list is read from the downloaded JSON, and its percent is the 0.5 passed to
        // apply rather than the JSON's maxPercent.
        assertEquals("multiply", watercolor.getFilters().get(0).name);
        assertEquals(0.5f, watercolor.getFilters().get(0).percent, 0f);
    }

    @Test
    public void packMissingOnTheCdnFails() throws Exception {
        // Nothing is written to the server folder for this pack, so the download fails with code
        // -1 and no bitmap.
        Watercolor watercolor = WatercolorManager.instance.watercolors.get(1);
        ImageMaskUtil.deleteRecursively(new File(watercolor.getFileDir()));
        Object[] got = apply(watercolor);
        assertNull(got[0]);
        assertEquals(-1, got[1]);
    }
}
