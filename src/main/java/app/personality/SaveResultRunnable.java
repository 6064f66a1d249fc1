/*
 * Copies the already saved result to a new public output path and asks the media scanner to index
 * it. It then posts SaveToastDelayRunnable so the saved toast appears. savedPath must already be
 * set, as SaveProjectCallback does before running this.
 */
package app.personality;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import app.export.helper.ExportPaths;
import app.image.util.ImageMaskUtil;
import app.util.TaskExecutor;

public final class SaveResultRunnable implements Runnable {
    public final PersonalityResultActivity activity;

    @Override
    public final void run() {
        PersonalityResultActivity a = activity;
        Context context = App.context;
        String path22 = ExportPaths.getOutputFilePath(true);
        ImageMaskUtil.copyFileByPath(a.savedPath, path22);
        MediaScannerConnection.scanFile(App.context, new String[] { path22 }, null, null);
        TaskExecutor.post(new SaveToastDelayRunnable(a), 0L);
    }

    public SaveResultRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }
}
