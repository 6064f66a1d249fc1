package app.imageproc;

import android.graphics.Bitmap;

import app.imageproc.task.ImageProcessTask;
import app.imageproc.task.ProcessListener;
import app.imageproc.task.TaskManager;

// 图像处理回调，统一从任务管理类中读取输出的bitmap
public class ProcessCallback implements ProcessListener {

    public final ProcessManager.ResultListener callback;
    public final ProcessManager manager;

    public ProcessCallback(ProcessManager manager, ProcessManager.ResultListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onTaskDone(boolean success) {
        // 首先检测是否已有缓存的bitmap
        if (TaskManager.getInstance().getCachedBitmap(manager.isPreview) != null) {
            // 读取缓存的bitmap
            callback.onResult(TaskManager.getInstance().getCachedBitmap(manager.isPreview));
        } else {
            // 从当前任务中读取处理结果
            TaskManager taskManager = TaskManager.getInstance();
            ImageProcessTask task =
                    taskManager.currentTask instanceof ImageProcessTask ? (ImageProcessTask) taskManager.currentTask : null;
            Bitmap bitmap = null;
            // With no ImageProcessTask as current task the listener still gets called, with null.
            if (task != null) {
                bitmap = this.manager.isPreview ? task.resultPreviewBitmap : task.resultFullBitmap;
            }

            this.callback.onResult(bitmap);
        }
    }
}
