/*
 * Runs after the server result arrives. It unzips the result into a cache folder and builds the
 * ordered frame list, which starts with the user's start image. It trims that list on low-memory
 * devices and builds the project from it. Finally it runs GenerateReportRunnable on the executor,
 * with ResultGenerateRunnable holding the result intent as its callback.
 */
package app.personality;

import android.content.Intent;

import app.calvalor.task.BitmapUtils;
import app.image.util.ImageMaskUtil;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import java.io.File;
import java.io.Serializable;

import app.export.record.FeatureRecord;
import app.util.TaskExecutor;

/**
 * 准备结果页所需数据, 并转入结果页
 */
public final class PrepareResultRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void run() {
        EditPersonalityUploadActivity a = activity;
        String unzipDir;
        // Uses the same external-then-internal fallback as the other personality folders, but
        // under the cache dir.
        if (App.context.getExternalCacheDir() != null) {
            unzipDir = App.context.getExternalCacheDir() + File.separator + "personality";
        } else {
            unzipDir = App.context.getCacheDir() + File.separator + "personality";
        }
        ImageMaskUtil.unzipFile(a.serverTask.resultPath, unzipDir);
        File unzipDirFile = new File(unzipDir);
        String[] list = unzipDirFile.list();
        // If the folder cannot be listed, nothing is built and no result screen opens.
        if (list == null) {
            return;
        }
        a.framePaths.add(a.startImagePath);
        // Paths are built from the indices 0 to n-1, not from the listed names. The start image at
        // index 0 shifts every frame by one.
        for (int i = 0; i < list.length; i++) {
            a.framePaths.add(unzipDir + File.separator + i + ".jpg");
        }
        // For example, 24 files give 25 paths, so get(24) is 23.jpg.
        a.lastFramePath = a.framePaths.get(list.length);
        // With less than 3.5 GB of total memory (bytes / 1e9), the list is rebuilt as the start
        // image plus six fixed frames, ending at 23.jpg.
        if (BitmapUtils.getTotalMemoryBytes() / 1e9f < 3.5) {
            // 剔除
            a.framePaths.clear();
            a.framePaths.add(a.startImagePath);
            a.framePaths.add(unzipDir + File.separator + "0.jpg");
            a.framePaths.add(unzipDir + File.separator + "5.jpg");
            a.framePaths.add(unzipDir + File.separator + "10.jpg");
            a.framePaths.add(unzipDir + File.separator + "15.jpg");
            a.framePaths.add(unzipDir + File.separator + "20.jpg");
            a.framePaths.add(unzipDir + File.separator + "23.jpg");
            a.lastFramePath = unzipDir + File.separator + "23.jpg";
        }

        a.project = EditPersonalityUploadActivity.buildProject(a.framePaths);
        Intent intent = new Intent(a, PersonalityResultActivity.class);
        // midPath carries the frame list and imagePath the source image to the result screen.
        intent.putExtra("midPath", (Serializable) a.framePaths);
        intent.putExtra("imagePath", a.imagePath);
        ResultGenerateRunnable callback = new ResultGenerateRunnable(a, intent);

        a.record = new FeatureRecord("personality_test");
        TaskExecutor.executor.execute(new GenerateReportRunnable(a, callback));
    }

    public PrepareResultRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
