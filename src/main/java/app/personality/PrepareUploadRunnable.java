/*
 * Readies both photos of the server task before upload. A local model photo outside the activity's
 * work dir is first copied to a temp path inside it. Each local photo then gets a temp copy as its
 * upload path, and the task is set to state 1 and handed to processTask.
 */
package app.personality;

import app.calvalor.task.BitmapUtils;
import app.image.util.ImageMaskUtil;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class PrepareUploadRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void run() {
        EditPersonalityUploadActivity a = activity;
        EvviToPhoto realPhoto = a.serverTask.realPhoto;
        if (realPhoto.photoType == 1) {
            realPhoto.localPath.contains(a.workDir);
        }
        // Only photos with photoType 1 are handled through their localPath here.
        if (a.serverTask.modelPhoto.photoType == 1 && !a.serverTask.modelPhoto.localPath.contains(a.workDir)) {
            String path = a.createTempPath();
            ImageMaskUtil.copyFileByPath(a.serverTask.modelPhoto.localPath, path);
            a.serverTask.modelPhoto.localPath = path;
        }
        if (a.serverTask.realPhoto.photoType == 1) {
            a.serverTask.realPhoto.uploadPath = BitmapUtils.copyToTempFile(a.serverTask.realPhoto.localPath);
        }
        if (a.serverTask.modelPhoto.photoType == 1) {
            a.serverTask.modelPhoto.uploadPath = BitmapUtils.copyToTempFile(a.serverTask.modelPhoto.localPath);
        }
        // The state is set before processTask is called, the same order that RetryUploadListener
        // and UploadCallback use.
        a.serverTask.taskState = 1;
        a.processTask();
    }

    public PrepareUploadRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
