/*
 * On the UI thread after the AR camera saved a photo: opens the AR result screen with it.
 */
package runnable;

import android.content.Intent;

import arresult.ArStatistics;

import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.ar.ArResultActivity;

public final class PhotoSavedTask implements Runnable {
    public final ArEditActivity activity;

    public PhotoSavedTask(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        ArStatistics.fromAlbum = false;
        ArStatistics.isVideo = false;
        Intent intent = new Intent(activity, ArResultActivity.class);
        intent.putExtra("arResultPath", activity.photoPath);
        intent.putExtra("resultType", 1);
        activity.startActivity(intent);
    }
}
