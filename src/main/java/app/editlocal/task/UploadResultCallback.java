/*
 * Handles the return from the purchase screen. A pro user always goes on to handleResult.
 * Otherwise the returned reward extra and the feature's pro flag decide between handling the
 * project and finishing the activity.
 */
package app.editlocal.task;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.manager.AppSession;
import app.manager.ProUtils;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class UploadResultCallback implements ActivityResultCallback {
    public final EditLocalUploadActivity activity;

    @Override
    public final void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        if (!ProUtils.isPro()) {
            if (result != null && result.getData() != null) {
                // Stores hasGetReward on the activity. No reward on a pro feature finishes the
                // screen; for example, reward false and pro true ends it, and any other mix
                // continues.
                if (!(activity.hasGetReward = result.getData().getBooleanExtra("hasGetReward", false)) && AppSession.instance.feature.pro) {
                    activity.finish();
                } else {
                    activity.handleResult(activity.project);
                }
            } else if (!AppSession.instance.feature.pro) {
                // With no result data, a free feature continues and a pro feature finishes.
                activity.handleResult(activity.project);
            } else {
                activity.finish();
            }
        } else {
            activity.handleResult(activity.project);
        }
    }

    public UploadResultCallback(EditLocalUploadActivity activity) {
        this.activity = activity;
    }
}
