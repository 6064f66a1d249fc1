/*
 * Calls ProcessManager.instance.startProcessing on blank bitmaps and waits on a latch for its
 * callback. The first test checks the size of the result for a 40×30 input. The second lets a
 * preview run finish and takes its ProcessCallback from TaskManager's current task. It then starts
 * a full run and replays the preview's done notice, checking the preview's own callback still
 * holds the bitmap it was first given.
 */
package app.imageproc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import app.imageproc.task.TaskManager;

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
        // With 2 as the first argument, the 40×30 input is expected back as 80×60.
        ProcessManager.instance.startProcessing(2, false, input, bitmap -> {
            result.set(bitmap);
            done.countDown();
        });
        // The await's result is ignored; on timeout result stays null and assertNotNull fails.
        done.await(10, TimeUnit.SECONDS);
        assertNotNull(result.get());
        assertEquals(80, result.get().getWidth());
        assertEquals(60, result.get().getHeight());
    }

    @Test
    public void aPreviewCallbackKeepsItsOwnResultAfterAFullRunStarts() throws Exception {
        CountDownLatch previewDone = new CountDownLatch(1);
        AtomicReference<Bitmap> previewResult = new AtomicReference<>();
        ProcessManager.instance.startProcessing(2, true, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), bitmap -> {
            previewResult.set(bitmap);
            previewDone.countDown();
        });
        previewDone.await(10, TimeUnit.SECONDS);
        Bitmap first = previewResult.get();
        // Read right after the preview finishes, while the preview task is still TaskManager's
        // current task; the cast requires its listener to be a ProcessCallback.
        ProcessCallback previewCallback = (ProcessCallback) TaskManager.getInstance().currentTask.listener;
        CountDownLatch fullDone = new CountDownLatch(1);
        ProcessManager.instance.startProcessing(2, false, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), bitmap -> fullDone.countDown());
        fullDone.await(10, TimeUnit.SECONDS);
        // The preview run's done notice arriving after the full run started still hands back the preview's bitmap.
        previewCallback.onTaskDone(true);
        assertNotNull(first);
        // assertSame checks identity: the replayed notice must not swap in the full run's bitmap.
        assertSame(first, previewResult.get());
    }
}
