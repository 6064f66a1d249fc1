/*
 * Prepares both photos for the personality task. The user's image is loaded scaled with 256, 256,
 * saved to a temp file and set as the real photo. A fresh model photo is then created, and its
 * template is picked by the manager's gender and enneagram type. ModelPhotoCallback receives a
 * cached local template directly; otherwise ModelPhotoDownloadListener first downloads it.
 */
package app.personality;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.io.File;

import app.util.AlignMath;
import app.cdn.CdnManager;
import app.util.download.DownloadManager;

public final class UploadPhotoRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void run() {
        EditPersonalityUploadActivity a = activity;
        Bitmap originBitmap = BitmapUtils.loadScaledBitmap(a.imagePath, 256, 256);
        String realPath = a.createTempPath();
        BitmapUtils.saveBitmapToFile(originBitmap, realPath);
        a.serverTask.realPhoto.setUserPhoto(realPath, 0);

        a.serverTask.modelPhoto = new EvviToPhoto();
        PersonalityManager manager = PersonalityManager.getInstance();
        ModelPhotoCallback callback = new ModelPhotoCallback(a);
        String url;
        String localPath;
        // Any gender other than 0 uses the female template. For example, gender 1 with type 4
        // gives personality/personality_type/female/enneagram_female_4.jpg and the local file
        // female_4.jpg.
        if (manager.gender == 0) {
            url = CdnManager.getInstance().getUrl(true, "personality/personality_type/male/enneagram_male_" + manager.enneagramType + ".jpg");
            localPath = manager.getPersonalityDir() + File.separator + "male_" + manager.enneagramType + ".jpg";
        } else {
            url = CdnManager.getInstance().getUrl(true, "personality/personality_type/female/enneagram_female_" + manager.enneagramType + ".jpg");
            localPath = manager.getPersonalityDir() + File.separator + "female_" + manager.enneagramType + ".jpg";
        }
        // 本地已有模板图则直接使用, 否则先下载
        if (AlignMath.fileExists(localPath)) {
            callback.onCallback(localPath);
        } else {
            DownloadManager.getInstance().download("personality", url, localPath, new ModelPhotoDownloadListener(manager, callback, localPath));
        }
    }

    public UploadPhotoRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
