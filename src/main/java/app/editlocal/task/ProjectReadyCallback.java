/*
 * Receives the project from the feature task, null included, and posts an ApplyProjectTask through
 * TaskExecutor with no delay. That task decides what the activity does with the project.
 */
package app.editlocal.task;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.util.TaskExecutor;
import feature.process.FeatureTask.ProjectCallback;

public final class ProjectReadyCallback implements ProjectCallback {
    public final EditLocalUploadActivity activity;

    public ProjectReadyCallback(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProjectReady(Project p) {
        EditLocalUploadActivity activity = this.activity;
        TaskExecutor.post(new ApplyProjectTask(activity, p), 0L);
    }
}
