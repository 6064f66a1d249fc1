/*
 * Starts an image-processing run through a shared singleton. It stores the input bitmap and a
 * fresh parameter set in the TaskManager singleton. It builds an ImageProcessTask wired to a
 * ProcessCallback and makes that task current. It then hands a ProcessRunnable to
 * ExecutorHolder.scheduler. Results come back to the caller's ResultListener through the callback.
 */
package app.imageproc;

import android.graphics.Bitmap;

import app.asset.ExecutorHolder;
import app.imageproc.task.ImageProcessTask;
import app.imageproc.task.ProcessRunnable;
import app.imageproc.task.ProcessTask;
import app.imageproc.task.TaskManager;
import app.value.ParamHolder;

// 配置各种单例，并通过代码链接起来，形成调度关系
public class ProcessManager {

    //单例
    public static ProcessManager instance = new ProcessManager();

    /**
     * Shared by every caller of the singleton; callbacks read their own task's isPreview, so a
     * later startProcessing call does not change which bitmap earlier callbacks read.
     */
    public boolean isPreview;

    public void startProcessing(final int type,
                                final boolean isPreview, final Bitmap iBitmap, final ResultListener callback) {
        //给是否是预览赋值
        this.isPreview = isPreview;
        //存放需要处理的图片
        TaskManager.getInstance().inputBitmap = iBitmap;
        //设置处理的参数
        //添加了需要处理的图片的保存类型
        ParamHolder params = new ParamHolder();
        params.code = 6;
        params.label = "jpeg";
        //初始化一个ImageProcessTask对象
        TaskManager taskManager = TaskManager.getInstance();
        // The callback is created before the task and gets its task reference right after, because
        // onTaskDone reads the cached and result bitmaps from that task.
        ProcessCallback processCallback = new ProcessCallback(this, callback);
        taskManager.params = params;
        // Built with preserveAlpha false, over the input bitmap that was just stored on the
        // TaskManager.
        ImageProcessTask newTask = new ImageProcessTask(params, false, taskManager.inputBitmap, processCallback);
        processCallback.task = newTask;
        // A task that is already current has its execute() called before the new task takes its
        // place.
        ProcessTask oldTask = taskManager.currentTask;
        if (oldTask != null) {
            oldTask.execute();
        }
        taskManager.currentTask = newTask;
        //启动任务
        TaskManager manager = TaskManager.getInstance();
        // params and currentTask were assigned just above, so on this thread the branch runs with
        // newTask.
        if (manager.params != null) {
            ImageProcessTask task =
                    manager.currentTask instanceof ImageProcessTask ? (ImageProcessTask) manager.currentTask : null;
            if (task != null) {
                // isPreview is copied onto the task so that ProcessCallback picks preview or full
                // bitmaps for each task. isRunning false lets ProcessRunnable deliver cached
                // results, because it skips the listener while the flag is set.
                task.processType = type;
                task.isPreview = isPreview;
                task.isRunning = false;
                TaskManager.isProcessing = false;
                // isPreview becomes fromCache, so true reads the preview bitmaps and false the
                // full ones. Type 1 runs only the first step and type 2 runs both.
                ProcessRunnable runnable = new ProcessRunnable(task, type, isPreview);
                ExecutorHolder.scheduler.execute(runnable);
            }
        }
    }

    /**
     * Receives the bitmap that ProcessCallback picked, or null when its task has none.
     */
    public interface ResultListener {
        void onResult(Bitmap bitmap);
    }
}
