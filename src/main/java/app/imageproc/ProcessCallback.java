package app.imageproc;

import android.graphics.Bitmap;

import app.imageproc.task.ImageProcessTask;
import app.imageproc.task.ProcessListener;

// 图像处理回调，从自己的任务中读取输出的bitmap
public class ProcessCallback implements ProcessListener {

    public final ProcessManager.ResultListener callback;
    public final ProcessManager manager;
    // The task this callback reports for; ProcessManager sets it right after making the task.
    public ImageProcessTask task;

    public ProcessCallback(ProcessManager manager, ProcessManager.ResultListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        // 首先检测是否已有缓存的bitmap
        // Reads this callback's own task: a later startProcessing call replaces the current one.
        Bitmap cached = task == null ? null : (task.isPreview ? task.cachedPreviewBitmap : task.cachedFullBitmap);
        if (cached != null) {
            // 读取缓存的bitmap
            callback.onResult(cached);
        } else {
            // 从本回调的任务中读取处理结果
            Bitmap bitmap = null;
            // With no task the listener still gets called, with null.
            if (task != null) {
                bitmap = task.isPreview ? task.resultPreviewBitmap : task.resultFullBitmap;
            }

            this.callback.onResult(bitmap);
        }
    }
}
