package app.base.common.feature.zendara;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.calvalor.task.BitmapUtils;

/**
 * State 8: decodes the downloaded (or locally made) cartoon face and hands it to the filter and
 * the mix composition.
 */
public final class FinishTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public FinishTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap pic = BitmapUtils.loadBitmapByMaxSize(activity.serverTask.resultPath, 1024.0F);
        if (pic == null) {
            activity.reportFailure(6);
            return;
        }
        activity.productBitmap(pic);
    }
}
