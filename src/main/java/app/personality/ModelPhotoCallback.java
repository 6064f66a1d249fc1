package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

/**
 * Receives the local template (model) photo for the chosen gender and type and starts preparing
 * the upload.
 */
public final class ModelPhotoCallback implements ResultCallback<String> {
    public final EditPersonalityUploadActivity activity;

    public ModelPhotoCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(String path) {
        activity.serverTask.modelPhoto.setUserPhoto(path, 1);
        TaskExecutor.executor.execute(new PrepareUploadRunnable(activity));
    }
}
