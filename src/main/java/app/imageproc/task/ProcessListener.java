/*
 * Reports that a processing task finished, with a success flag.
 */
package app.imageproc.task;

// 图像处理任务监听接口
public interface ProcessListener {

    void onTaskDone(boolean success);
}
