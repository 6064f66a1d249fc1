package smiletask;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Steps of the smile job: 0 starts with the first face, 1 reports a failed upload, 2 runs the
 * task's current state.
 */
public final class WorkAction implements Runnable {
    public final SmileUploadActivity activity;
    public final int index;

    public WorkAction(SmileUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                activity.beginUpload(0);
                break;
            case 1:
                new UiAction(activity, 3).run();
                break;
            case 2:
                activity.advanceTask();
                break;
        }
    }
}
