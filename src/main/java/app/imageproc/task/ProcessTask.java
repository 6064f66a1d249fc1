/*
 * Base class for processing jobs: it holds parameters, the input bitmap, an alpha flag and a
 * listener, and subclasses supply execute().
 */
package app.imageproc.task;

import android.graphics.Bitmap;

import app.value.ParamHolder;

// 图像处理任务抽象类
public abstract   class ProcessTask {// 参数集合

    public  ParamHolder params;
    // 图像处理完成监听回调
    public ProcessListener listener;
    // 待处理图像
    public   Bitmap bitmap;
    public  boolean preserveAlpha;
    // 为true时任务已结束，不再回调结果
    public volatile  boolean isRunning;

    public ProcessTask(ParamHolder params, boolean preserveAlpha, Bitmap bitmap,
                       ProcessListener listener) {
        this.params = params;
        this.preserveAlpha = preserveAlpha;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    public abstract void execute();

}
