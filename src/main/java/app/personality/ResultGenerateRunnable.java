/*
 * Builds the final personality result. It finds the background image for the user's enneagram
 * type, downloading it from the CDN when it is not cached. The composer combines that background
 * with the report text and image. The result screen then opens with the composed file.
 */
package app.personality;

import android.content.Context;
import android.content.Intent;

import app.callback.ResultCallback;
import app.personality.result.ComposerDownloadListener;
import app.personality.result.ResultImageComposer;
import app.cdn.CdnManager;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.util.AlignMath;

import java.io.File;

public class ResultGenerateRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final Intent intent;

    public ResultGenerateRunnable(EditPersonalityUploadActivity editPersonalityUploadActivity, Intent intent) {
        this.activity = editPersonalityUploadActivity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The intent is filled in two steps: the project is added now, and the result image path
        // is added in ResultSaveRunnable once composing succeeds.
        this.intent.putExtra("project", this.activity.project);
        PersonalityManager personalityManager = PersonalityManager.getInstance();
        Context context = App.context;
        // The background file name depends on the type stored in PersonalityManager. The same name
        // is used for both the local cache file and the CDN path.
        String backgroundName = PersonalityManager.bgImagesZh.get(personalityManager.enneagramType);
        String localPath = AlignMath.concat(new StringBuilder().append(App.context.getExternalFilesDir("personality").getAbsolutePath()),
                File.separator, backgroundName);
        String remoteUrl = CdnManager.getInstance().getUrl(true, "personality/result_background/" + backgroundName);
        EditPersonalityUploadActivity activity = this.activity;
        String imageResult = activity.imageResult;
        String textResult = activity.textResult;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onCallback(Object obj) {
                String resultPath = (String) obj;
                // A null path means composing failed, and the screen simply closes without opening
                // a result.
                if (resultPath == null) {
                    ResultGenerateRunnable.this.activity.finish();
                } else {
                    TaskExecutor.post(new ResultSaveRunnable(ResultGenerateRunnable.this, resultPath), 0L);
                }
            }
        };
        try {
            ResultImageComposer serverResult = new ResultImageComposer(localPath, textResult, imageResult, callback);
            try {
                // Use the cached background if present, otherwise download it first
                if (new File(localPath).exists()) {
                    serverResult.onCallback(Boolean.TRUE);
                } else {
                    DownloadManager.getInstance().download("tag", remoteUrl, localPath, new ComposerDownloadListener(serverResult));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                serverResult.onCallback(Boolean.FALSE);
            }
        } catch (Throwable e2) {
            AlignMath.logError("generateServerResult4: ", e2);
        }
    }
}
