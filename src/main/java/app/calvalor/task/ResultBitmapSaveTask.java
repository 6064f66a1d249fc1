/*
 * Captures the render view into a cached PNG and hands its path to ResultSavedTask. If the capture
 * fails, it shows a memory toast and closes the loading dialog.
 */
package app.calvalor.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.dialog.LoadingDialog;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class ResultBitmapSaveTask implements Runnable {
    public final EditServerActivity activity;
    public final LoadingDialog resultHolder;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        LoadingDialog resultHolder = this.resultHolder;
        // The capture size follows the template index: 6 calls captureBitmap(2048, 1024), 7 calls
        // captureBitmap(1024, 2048), and any other index uses 1024 by 1024.
        int i = activity.currentIndex;
        int i2 = 1024;
        int i3 = 1024;
        if (i == 6) {
            i3 = 2048;
        } else if (i == 7) {
            i2 = 2048;
        }
        Bitmap capture = activity.binding.renderView.captureBitmap(i3, i2);
        if (capture == null) {
            BitmapUtils.showToast(R.string.Memory_Limited);
            // Dialog.dismiss may be called from this GL thread; the saving dialog closes.
            resultHolder.dismiss();
            return;
        }
        String str = BitmapUtils.createCacheFile("rs") + "_rs.png";
        BitmapUtils.saveBitmapToFile(capture, str);
        // Posted with no delay, carrying the same dialog so ResultSavedTask can close it.
        TaskExecutor.post(new ResultSavedTask(activity, resultHolder, str), 0);
    }

    public ResultBitmapSaveTask(EditServerActivity editServerActivity, LoadingDialog loadingDialog) {
        this.activity = editServerActivity;
        this.resultHolder = loadingDialog;
    }
}
