/*
 * Tests FilterManager's catalogue and its LUT download against the files CdnStandIn serves. Setup
 * clears the groups and reloads the config. The apply helper waits for the callback, because a LUT
 * that is not on disk has to be fetched before the filter draws. The tests cover three cases: a
 * LUT that is downloaded and then reused from disk with the server stopped, an unknown id, and a
 * LUT name the server cannot supply.
 */
package app.effect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import prilaren.com.pack.bean.Filter;
import prilaren.com.pack.bean.FilterCallback;

/**
 * The LUT filters: the catalogue from config/filters.json, and a LUT fetched from the CDN before
 * the filter is drawn (GL draws nothing here; the result has the photo's size).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {
    private CdnStandIn cdn;

    @Before
    public void start() throws Exception {
        cdn = new CdnStandIn();
        // Nulling the groups makes loadConfig read the catalogue again instead of keeping the
        // previous test's copy.
        FilterManager.instance.groups = null;
        FilterManager.instance.loadConfig();
    }

    @After
    public void stop() {
        cdn.stop();
    }

    /**
     * Returns {result, code} from applying the filter to an 8x6 picture.
     */
    private Object[] apply(Filter filter) throws Exception {
        Object[] out = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        FilterManager.instance.applyFilter(filter, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), 1f, 0f,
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
        // A timeout is not checked here; it leaves out[1] null, so the caller's assertion fails.
        done.await(10, TimeUnit.SECONDS);
        return out;
    }

    @Test
    public void configIsReadAndAnUnknownIdGivesTheOriginal() {
        assertEquals("Cool", FilterManager.instance.findFilter(2).tag);
        // An unknown id returns the shared Filter.original object itself, not an equal copy.
        assertSame(Filter.original, FilterManager.instance.findFilter(99));
    }

    @Test
    public void theLutIsDownloadedThenTheFilterRenders() throws Exception {
        Filter warm = FilterManager.instance.findFilter(1);
        // Deleting the LUT forces the first apply to download it.
        new File(warm.getImagePath()).delete();
        Object[] out = apply(warm);
        assertEquals(0, out[1]);
        assertEquals(8, ((Bitmap) out[0]).getWidth());
        assertTrue(new File(warm.getImagePath()).isFile());
        // Now on disk: rendered at once, without the CDN.
        cdn.server.stop();
        // With the server stopped, a code of 0 shows the LUT saved by the first apply is read from
        // disk.
        assertEquals(0, apply(warm)[1]);
    }

    @Test
    public void aLutTheCdnLacksFails() throws Exception {
        // Built from filter 1 but with a LUT name the served files do not contain.
        Filter missing = new Filter(FilterManager.instance.findFilter(1));
        missing.lutImage = "none.png";
        Object[] out = apply(missing);
        // A failed download gives both code -1 and a null result.
        assertEquals(-1, out[1]);
        assertNull(out[0]);
    }
}
