/*
 * Exercises PreviewTextureView and a CartoonRenderer on the view's render thread, which
 * renderHandler drives. drain posts a latch countdown behind the work already queued, so when it
 * returns every earlier message on that thread has run. The first test feeds in a surface and
 * checks which textures loaded, then adds a colour background, a mask view and a capture. The
 * second blocks the render thread and counts queued DRAW messages. The third checks the view
 * releases its surface texture. Each test ends with quit, which stops the render looper and joins
 * its thread.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.os.MessageQueue;

import app.calvalor.task.BitmapSource;
import app.cartoon.render.gl.CartoonRenderer;
import app.cartoon.render.gl.ResultMaskView6;
import app.gl.BlendFilter;
import app.manager.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.bgres.BgResItem;

/** The server editor's preview: the layers load once a surface exists, frames reach the editor, requests coalesce. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTextureViewTest {

    @Test
    public void aSurfaceLoadsTheLayersAndFramesReachTheEditor() throws Exception {
        // An 8×8 transparent PNG in the cache dir serves as both the segmentation and the source
        // image.
        File figure = new File(RuntimeEnvironment.getApplication().getCacheDir(), "figure.png");
        try (FileOutputStream out = new FileOutputStream(figure)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The item is placed in AppSession before the surface arrives, since layers load once a
        // surface exists.
        AppSession.instance.currentItem = new CartoonGroup.CartoonItem();
        AppSession.instance.currentItem.material = "none.png";
        AppSession.instance.currentItem.decoration = "none.png";
        PreviewTextureView view = new PreviewTextureView(RuntimeEnvironment.getApplication(), null);
        // Gives the view the same 64×64 size as the surface passed below.
        view.layout(0, 0, 64, 64);
        CartoonRenderer renderer = new CartoonRenderer(RuntimeEnvironment.getApplication());
        // View and renderer point at each other: renderView first, then setRender.
        renderer.renderView = view;
        view.setRender(renderer);
        renderer.bitmapLoader = new BitmapSource();
        renderer.bitmapLoader.humanSegKoloroPath = figure.getPath();
        renderer.bitmapLoader.sourcePath = figure.getPath();
        int[] frames = {0};
        // Counts frames handed to the editor; a one-element array lets the lambda change it.
        renderer.maskCallback = () -> frames[0]++;

        // Calling the listener directly starts the layer load, as the framework would when the
        // texture becomes available.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 64);
        drain(view);
        // -1 means no texture, so a foreground id other than -1 shows the figure loaded.
        assertTrue(renderer.flagged);
        assertNotEquals(-1, renderer.foregroundTextureId);
        // no material or decoration anywhere: those layers are absent
        assertEquals(-1, renderer.patternTextureId);
        assertEquals(-1, renderer.overlayTextureId);
        assertEquals(BlendFilter.Mode.NORMAL, renderer.secondFilter.mode);
        assertEquals(-1, renderer.backgroundTextureId);

        // A type-4 background with a colour; bgChanged makes the next draw rebuild the background
        // texture.
        BgResItem colour = new BgResItem();
        colour.bgType = 4;
        colour.color = 0xFF3366CC;
        renderer.bgItem = colour;
        renderer.bgChanged = true;
        view.requestRender();
        drain(view);
        assertNotEquals(-1, renderer.backgroundTextureId);
        // Frame callbacks are counted after the main looper runs its posted work, so it is idled
        // here first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(frames[0] > 0);

        // a mask template draws its mask view into a texture
        ResultMaskView6 mask = new ResultMaskView6(RuntimeEnvironment.getApplication());
        mask.layout(0, 0, 64, 64);
        renderer.maskDrawable = mask;
        // The index change is handled on the render thread; drain waits for it before
        // maskTextureId is read.
        renderer.setIndex(5);
        drain(view);
        assertNotEquals(-1, renderer.maskTextureId);

        // The capture takes the requested 32×16 size, not the view's 64×64.
        Bitmap capture = view.captureBitmap(32, 16);
        assertEquals(32, capture.getWidth());
        assertEquals(16, capture.getHeight());
        quit(view.renderHandler);
    }

    @Test
    public void requestsWhileBusyLeaveOneDrawQueued() throws Exception {
        PreviewTextureView view = new PreviewTextureView(RuntimeEnvironment.getApplication(), null);
        PreviewTextureView.RenderHandler handler = view.renderHandler;
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch running = new CountDownLatch(1);
        // Holds the render thread for up to 5 s; running confirms it has started, so later
        // requests queue behind it.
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
        // Three requests made while the thread is busy leave a single DRAW message waiting.
        assertEquals(1, queuedDraws(handler));

        // Releases the blocked task first so the QUIT message can run and the join can end.
        busy.countDown();
        quit(handler);
    }

    @Test
    public void theViewReleasesTheSurfaceTextureItLoses() throws Exception {
        PreviewTextureView view = new PreviewTextureView(RuntimeEnvironment.getApplication(), null);
        boolean[] released = {false};
        // Overrides release only to record that it was called.
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public void release() {
                released[0] = true;
                super.release();
            }
        };
        // Sets the private field so the view treats this texture as its own.
        ReflectionHelpers.setField(view, "mSurface", texture);
        // what the view does when it leaves the window: asks the listener, then releases or not
        ReflectionHelpers.callInstanceMethod(view, "releaseSurfaceTexture");
        assertTrue(released[0]);
        quit(view.renderHandler);
    }

    private static void drain(PreviewTextureView view) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        view.renderHandler.post(done::countDown);
        // Fails if the render thread has not reached the posted countdown within 5 s.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static void quit(PreviewTextureView.RenderHandler handler) throws InterruptedException {
        handler.sendMessage(handler.obtainMessage(PreviewTextureView.RenderHandler.QUIT));
        // join waits at most 5 s and does not fail if the thread is still alive after that.
        handler.getLooper().getThread().join(5000);
    }

    /**
     * Walks MessageQueue's private linked list (mMessages, then next) while holding the queue's
     * lock. It counts messages addressed to this handler whose what is DRAW; a message already
     * taken off to run is no longer in the list.
     */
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
