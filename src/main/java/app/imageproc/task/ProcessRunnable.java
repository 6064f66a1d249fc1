/*
 * Runs one processing request for an ImageProcessTask, holding the ImageProcessTask class lock so
 * two ProcessRunnables never overlap. Type 1 needs the first-step cache bitmap and type 2 the
 * result bitmap, each taken as preview or full according to fromCache. An existing bitmap goes
 * straight to the listener; otherwise the missing steps are computed. Other types skip processing.
 * Afterwards nativeDestroyMNN is called and an empty runnable is posted to the main looper.
 */
package app.imageproc.task;

import android.os.Handler;
import android.os.Looper;

import app.asset.ExecutorHolder;
import app.imageproc.ProcessCallback;

import com.prilaren.utils.ReminiJniUtil;

public final class ProcessRunnable implements Runnable {

    private final ImageProcessTask task;
    private final int type;
    private final boolean fromCache;

    @Override
    public final void run() {
        synchronized (ImageProcessTask.class) {
            if (type == 1) {
                // && binds tighter than ||, so this means preview cache when fromCache, full cache
                // otherwise.
                if (fromCache && task.cachedPreviewBitmap != null || !fromCache && task.cachedFullBitmap != null) {
                    // Delivered only while the task is not marked ended; the cast requires a
                    // ProcessCallback listener.
                    if (task.listener != null && !task.isRunning) {
                        ((ProcessCallback) task.listener).onTaskDone(true);
                    }
                } else {
                    task.processFirstStep(fromCache);
                }
            } else if (type == 2) {
                if (fromCache && task.resultPreviewBitmap != null || !fromCache && task.resultFullBitmap != null) {
                    if (task.listener != null && !task.isRunning) {
                        ((ProcessCallback) task.listener).onTaskDone(true);
                    }
                } else {
                    // The first step runs only when its output is missing; the second step always
                    // runs.
                    if (fromCache && task.cachedPreviewBitmap == null || !fromCache && task.cachedFullBitmap == null) {
                        task.processFirstStep(fromCache);
                    }
                    task.processSecondStep(fromCache);
                }
            }
            ReminiJniUtil.nativeDestroyMNN();
            // 向主线程投递一个空任务
            Runnable runnable = () -> {
            };
            // The main-looper handler is created on first use and shared afterward.
            if (ExecutorHolder.mainHandler == null) {
                ExecutorHolder.mainHandler = new Handler(Looper.getMainLooper());
            }
            ExecutorHolder.mainHandler.postDelayed(runnable, 0L);
        }
    }

    public ProcessRunnable(ImageProcessTask task, int type, boolean fromCache) {
        this.task = task;
        this.type = type;
        this.fromCache = fromCache;
    }
}
