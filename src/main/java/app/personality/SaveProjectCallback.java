/*
 * Handles the result of saving the project; on success the follow-up runs on TaskExecutor's
 * executor. That follow-up stores the saved path and copies it to a public output path unless a
 * separate save is pending. It then marks the activity saved, closes both loading dialogs and acts
 * on the first pending flag that is set.
 */
package app.personality;

import android.media.MediaScannerConnection;

import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import app.export.helper.ExportPaths;
import app.image.util.ImageMaskUtil;

public class SaveProjectCallback implements BaseProject.SaveCallback {
    public final PersonalityResultActivity activity;

    public SaveProjectCallback(PersonalityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(String path, Boolean success) {
        // A failed save does nothing, so the loading dialogs stay open.
        if (success) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    activity.savedPath = path;
                    String path2 = ExportPaths.getOutputFilePath(true);
                    // When pendingSave is set, SaveResultRunnable does the copy and shows the
                    // toast, so only one copy is made.
                    if (!activity.pendingSave) {
                        ImageMaskUtil.copyFileByPath(activity.savedPath, path2);
                        MediaScannerConnection.scanFile(App.context, new String[] { path2 }, null, null);
                    }
                    activity.saved = true;
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.exportLoadingDialog != null) {
                        activity.exportLoadingDialog.dismiss();
                    }
                    // The flags are checked in this order, and only the first one that is set
                    // acts. pendingSkip just stops the chain, and pendingShareConfig only fetches
                    // the common tags. The last flag passes the saved path to the image-share call
                    // with the common tags.
                    if (activity.pendingSave) {
                        TaskExecutor.executor.execute(new SaveResultRunnable(activity));
                        return;
                    }
                    if (activity.pendingShare) {
                        new ShareHelper(activity).share(activity.savedPath);
                        return;
                    }
                    if (activity.pendingSkip) {
                        return;
                    }
                    if (activity.pendingShareConfig) {
                        ShareUtils.getTags("common");
                        return;
                    }
                    if (activity.pendingShareImage) {
                        ShareUtils.shareToDouyin(activity, activity.savedPath, true, ShareUtils.getTags("common"), new NoOpSaveCallback(activity));
                    }
                }
            };
            TaskExecutor.executor.execute(task);
        }
    }

}
