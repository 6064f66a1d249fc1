package app.imageproc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ProcessManagerTest {

    @Test
    public void enhanceRequestReturnsThroughItsCallback() throws Exception {
        Bitmap input = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Bitmap> result = new AtomicReference<>();
        ProcessManager.instance.startProcessing(2, false, input, bitmap -> {
            result.set(bitmap);
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        assertNotNull(result.get());
        assertEquals(80, result.get().getWidth());
        assertEquals(60, result.get().getHeight());
    }
}
