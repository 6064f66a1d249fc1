/*
 * Process-wide singleton holding the current task, its parameters and its input bitmap, which
 * ProcessManager.startProcessing fills before scheduling.
 */
package app.imageproc.task;

import android.graphics.Bitmap;

import app.value.ParamHolder;

// 图像处理任务管理类
public class TaskManager {

    // 单例模式
    public static volatile TaskManager instance;

    public ProcessTask currentTask = null;

    // 输入的算法参数
    public ParamHolder params;
    // 待处理的输入bitmap
    public Bitmap inputBitmap ;

    public static boolean isProcessing;

    /**
     * Double-checked locking; instance is volatile, so no thread sees a half-built object.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * true returns the preview first-step cache and false the full one; null when the current task
     * is not an ImageProcessTask.
     */
    public Bitmap getCachedBitmap(boolean tag) {
        ProcessTask task = this.currentTask;
        ImageProcessTask imageTask =
                task instanceof ImageProcessTask ? (ImageProcessTask) task : null;
        return imageTask == null ? null
                : (tag ? imageTask.cachedPreviewBitmap : imageTask.cachedFullBitmap);
    }
}
