package tasks;

import android.content.Intent;

import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;
import com.calvinia.cartoon.feature.custommodel.CustomModelResultActivity;

import manager.RecAlbumManager;

/**
 * The photo picked in the custom-model album, off the main thread: it is recorded for the Rec
 * tab, then the loading dialog closes and the custom model's result page opens with the photo
 * (imagePath).
 */
public final class ImageTask implements Runnable {
    public final CustomModelAlbumActivity activity;
    public final String path;

    public ImageTask(CustomModelAlbumActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        RecAlbumManager.instance.add(path);
        activity.runOnUiThread(() -> {
            activity.hideLoading();
            Intent intent = new Intent(activity, CustomModelResultActivity.class);
            intent.putExtra("imagePath", path);
            activity.startActivity(intent);
        });
    }
}
