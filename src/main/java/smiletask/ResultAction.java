package smiletask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Steps after the download: 0 reports a failed download; 1 decodes the downloaded face and blends
 * it into the photo at the place of the face whose picture was uploaded.
 */
public final class ResultAction implements Runnable {
    public final SmileUploadActivity activity;
    public final int index;

    public ResultAction(SmileUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            new UiAction(activity, 3).run();
            return;
        }
        Bitmap face = BitmapFactory.decodeFile(activity.serverTask.resultPath);
        if (face == null) {
            activity.handleError(9);
            return;
        }
        activity.blendFaceBitmap(face, SmileDataHolder.INSTANCE.resourcePaths.indexOf(activity.serverTask.resourcePath));
    }
}
