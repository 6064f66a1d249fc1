/*
 * Handles the server's result. Code 1 stores the returned path as the result path, sets the task
 * to state 8 and continues with processTask. Any other code fails the task with 9.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import prilaren.com.pack.bean.CartoonCallback;

public final class UploadCallback implements CartoonCallback {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void onCallback(Object result, int code) {
        EditPersonalityUploadActivity a = activity;
        String path = (String) result;
        if (code == 1) {
            a.serverTask.taskState = 8;
            a.serverTask.resultPath = path;
            a.processTask();
        } else {
            a.failTask(9);
        }
    }

    public UploadCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
