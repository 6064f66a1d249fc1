package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.garviria.picsfeature.bean.Project;

import app.zendara.ZendaRaHelper;

/**
 * The mix composer built the template's project around the picture (code 1): it becomes the
 * editor's project and the upload screen opens the editor; otherwise the failure dialog shows.
 */
public final class MixResultCallback implements ZendaRaHelper.ResultCallback<Project> {
    public final PriviViaUploadActivity activity;

    public MixResultCallback(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Project project, int errorCode) {
        if (errorCode != 1 || project == null) {
            activity.onResultFailed();
            return;
        }
        activity.mixProject = project;
        activity.runOnUiThread(new UploadReadyTask(activity));
    }
}
