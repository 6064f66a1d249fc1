package app.cartoon.core.feature.agemorph;

/**
 * Background start of an age-morph task: the user's photo (the original, extra sourcePath, when
 * the album gave one, else the prepared copy, extra imagePath) becomes the task's real photo, and
 * the task starts (state 0).
 */
public final class PrepareImageRunnable implements Runnable {
    public final TaskUploadActivity activity;

    public PrepareImageRunnable(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String path = activity.getIntent().getStringExtra("sourcePath");
        activity.task.realPhoto.setUserPhoto(path != null ? path : activity.getIntent().getStringExtra("imagePath"), 0);
        activity.task.taskState = 0;
        activity.handleTaskState();
    }
}
