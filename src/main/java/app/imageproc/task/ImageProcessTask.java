package app.imageproc.task;

import android.graphics.Bitmap;

import app.value.ParamHolder;

import com.prilaren.utils.ReminiJniUtil;

import java.util.concurrent.CountDownLatch;

/**
 * One enhance run: the first step runs the enhance model on the input into the cached bitmap, the
 * second brings that output back to the input's size as the result. The listener hears when the
 * step that the process type asks for is done.
 */
public class ImageProcessTask extends ProcessTask {

    public Bitmap cachedPreviewBitmap;
    public Bitmap cachedFullBitmap;
    public Bitmap resultPreviewBitmap;
    public Bitmap resultFullBitmap;
    public int processType;
    public boolean isPreview;
    public final CountDownLatch finishLatch = new CountDownLatch(1);

    public ImageProcessTask(ParamHolder params, boolean preserveAlpha, Bitmap bitmap, ProcessListener listener) {
        super(params, preserveAlpha, bitmap, listener);
    }

    public void processFirstStep(boolean preview) {
        Bitmap output = ReminiJniUtil.enhance(bitmap, 2);
        if (preview) {
            cachedPreviewBitmap = output;
        } else {
            cachedFullBitmap = output;
        }
        if (processType == 1) {
            notifyDone();
        }
    }

    public void processSecondStep(boolean preview) {
        Bitmap cached = preview ? cachedPreviewBitmap : cachedFullBitmap;
        Bitmap output = Bitmap.createScaledBitmap(cached, bitmap.getWidth(), bitmap.getHeight(), true);
        if (preview) {
            resultPreviewBitmap = output;
        } else {
            resultFullBitmap = output;
        }
        notifyDone();
    }

    private void notifyDone() {
        if (listener != null && !isRunning) {
            listener.onTaskDone(true);
        }
    }

    /** Marks the task finished: it reports no more results. */
    @Override
    public void execute() {
        isRunning = true;
    }
}
