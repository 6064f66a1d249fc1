/*
 * Runs one exposure pack end to end against the files CdnStandIn serves. The test deletes the
 * pack's local folder so it must be fetched and unpacked, applies it with 0.6 and 0.5 as the two
 * slider values, and then checks the result code, the result height, an unpacked file and the
 * filter chain. Setup clears the exposure list and reloads the config, so each test starts from
 * the catalogue alone.
 */
package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.image.util.ImageMaskUtil;
import prilaren.com.pack.bean.Exposure;
import prilaren.com.pack.bean.ExposureFilter;
import prilaren.com.pack.bean.FilterCallback;

/**
 * An exposure pack: its zip comes from the CDN, is unpacked, and its JSON builds the Lookup and
 * Blend chain, each kind taking its own slider value.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposureManagerTest {
    private CdnStandIn cdn;

    @Before
    public void start() throws Exception {
        cdn = new CdnStandIn();
        ExposureManager.instance.exposures = null;
        ExposureManager.instance.loadConfig();
    }

    @After
    public void stop() {
        cdn.stop();
    }

    @Test
    public void thePackIsDownloadedUnpackedAndApplied() throws Exception {
        Exposure exposure = ExposureManager.instance.exposures.get(0);
        // Removing the local folder forces the download and unzip.
        ImageMaskUtil.deleteRecursively(new File(exposure.getFileDir()));
        Object[] out = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        // The checks below show 0.6 ending up as the Lookup filter's percent and 0.5 as the Blend
        // filter's.
        ExposureManager.instance.applyExposure(exposure, 0.6f, 0.5f, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), true,
                new FilterCallback<Bitmap>() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onCallback(Bitmap result, int code) {
                        out[0] = result;
                        out[1] = code;
                        done.countDown();
                    }
                });
        // The await result is not checked: on a timeout out[1] is still null and the next
        // assertion fails.
        done.await(10, TimeUnit.SECONDS);
        assertEquals(0, out[1]);
        assertEquals(6, ((Bitmap) out[0]).getHeight());
        // This file exists only if the zip was unpacked into the pack folder.
        assertTrue(new File(exposure.getFileDir() + "leak.png").isFile());
        List<ExposureFilter> filters = exposure.getFilters();
        assertEquals("Lookup", filters.get(0).type);
        assertEquals(0.6f, filters.get(0).percent, 0f);
        assertEquals("Blend", filters.get(1).type);
        assertEquals(0.5f, filters.get(1).percent, 0f);
    }
}
