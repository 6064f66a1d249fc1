package render;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread that runs posted render work in order, until released.
 */
public final class RenderThread {
    public final HandlerThread thread;
    public final Handler handler;

    public RenderThread(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void release() {
        thread.quitSafely();
    }
}
