/*
 * On the UI thread after the AR processing finished: opens the AR result screen with the written
 * file (a video when the input was a video, else a photo) and closes the processing screen.
 */
package tasks;

import android.content.Intent;

import arresult.ArStatistics;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;
import com.calvinia.cartoon.feature.ar.ArResultActivity;

public final class LoadFinishedTask implements Runnable {
    public final ArLoadingActivity activity;

    public LoadFinishedTask(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        ArStatistics.isVideo = !activity.noInput;
        Intent intent = new Intent(activity, ArResultActivity.class);
        intent.putExtra("arResultPath", activity.exportPath);
        intent.putExtra("resultType", activity.noInput ? 1 : 0);
        activity.startActivity(intent);
        activity.finish();
    }
}
