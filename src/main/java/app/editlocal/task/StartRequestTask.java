/*
 * Starts processing for the upload screen. It builds a FeatureTask from the activity's imagePath
 * and feature, with a ProjectReadyCallback for the result, and calls runFeature.
 * FeatureManager.getInstance is called before the task is built.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import feature.process.FeatureManager;
import feature.process.FeatureTask;

public final class StartRequestTask implements Runnable {
    public final EditLocalUploadActivity activity;

    @Override
    public final void run() {
        FeatureManager.getInstance();
        new FeatureTask(activity.imagePath, activity.feature, new ProjectReadyCallback(activity)).runFeature();
    }

    public StartRequestTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
