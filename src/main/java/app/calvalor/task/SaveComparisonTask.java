package app.calvalor.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Keeps the edited picture with the project (its result.png, which a reopened history entry
 * shows) and, when it is the cover, as the history entry's thumbnail.
 */
public final class SaveComparisonTask implements Runnable {
    public final EditServerActivity activity;
    public final Bitmap cartoon;
    public final Bitmap original;
    public final boolean useAsCover;

    public SaveComparisonTask(EditServerActivity activity, Bitmap cartoon, Bitmap original, boolean useAsCover) {
        this.activity = activity;
        this.cartoon = cartoon;
        this.original = original;
        this.useAsCover = useAsCover;
    }

    @Override
    public final void run() {
        BitmapUtils.recycleBitmap(original);
        if (activity.serverProject != null && activity.serverProject.resultPath != null) {
            BitmapUtils.saveBitmapToFile(cartoon, activity.serverProject.resultPath);
        }
        if (useAsCover && activity.historyProject != null && HistoryProject.refreshThumbnailCallback != null) {
            activity.historyProject.saveThumbnail(cartoon);
        }
        BitmapUtils.recycleBitmap(cartoon);
    }
}
