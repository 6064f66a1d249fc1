package app.preview;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.os.MessageQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Render requests coalesce: however many arrive while the GL thread is busy, one frame is drawn. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTextureViewTest {

    @Test
    public void requestsWhileBusyLeaveOneDrawQueued() throws Exception {
        PreviewTextureView view = new PreviewTextureView(RuntimeEnvironment.getApplication(), null);
        PreviewTextureView.RenderHandler handler = view.renderHandler;
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch running = new CountDownLatch(1);
        handler.post(() -> {
            running.countDown();
            try {
                busy.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        running.await(5, TimeUnit.SECONDS);

        view.requestRender();
        view.requestRender();
        view.requestRender();
        assertEquals(1, queuedDraws(handler));

        busy.countDown();
        handler.sendMessage(handler.obtainMessage(PreviewTextureView.RenderHandler.QUIT));
        handler.getLooper().getThread().join(5000);
    }

    private static int queuedDraws(PreviewTextureView.RenderHandler handler) {
        MessageQueue queue = handler.getLooper().getQueue();
        int count = 0;
        synchronized (queue) {
            Message message = ReflectionHelpers.getField(queue, "mMessages");
            for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
                if (message.getTarget() == handler && message.what == PreviewTextureView.RenderHandler.DRAW) {
                    count++;
                }
            }
        }
        return count;
    }
}
