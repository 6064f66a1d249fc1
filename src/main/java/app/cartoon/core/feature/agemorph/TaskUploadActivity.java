package app.cartoon.core.feature.agemorph;

import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.server.ServerManager;

import java.util.Timer;
import java.util.TimerTask;

import app.util.TaskExecutor;

/**
 * The upload screens of age morph, face morph and EvviTo mix: each drives an ABServerTask through
 * its states (0 prepare, 1 upload, 2 task, 3 download, 8 done) with the helpers of this package,
 * while a two-second timer moves the progress bar through the range of the current step.
 */
public abstract class TaskUploadActivity extends BaseActivity {
    public ActivityEditServerUploadBinding binding;
    public ABServerTask task;
    public Timer timer;
    /** The bar moves by progressStep each tick, up to progressTarget. */
    public int progressTarget;
    public int progressStep;
    public boolean exitDialogShown = false;

    /** Runs the step of task.taskState. */
    public abstract void handleTaskState();

    /** 4 upload, 5 and 6 server, 9 download failed. */
    public abstract void handleTaskError(int errorCode);

    /** Opens what follows a finished task. */
    public abstract void showResult();

    /**
     * Posted to the main thread with no delay, so callers on any thread can update the view: the
     * bar jumps to from, then moves by step a tick up to to.
     */
    public final void updateProgress(int from, int step, int to) {
        TaskExecutor.post(new ProgressUpdateRunnable(this, from, to, step), 0L);
    }

    /**
     * Only one polling timer may exist at a time. The tick fires at once and then every 2000 ms on
     * the Timer thread, and its work is posted to the UI thread. A destroyed screen starts none,
     * as nothing would cancel it.
     */
    public final void startPolling() {
        if (timer != null) {
            timer.cancel();
        }
        if (isDestroyed()) {
            return;
        }
        // A one-element array lets the anonymous task count ticks from 0.
        final int[] counter = {0};
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new PollingTickRunnable(TaskUploadActivity.this, counter));
                counter[0]++;
            }
        }, 0L, 2000L);
    }

    /**
     * Uploads a local photo (photoType 1) and hands on its URL, in the real or model slot by the
     * photo's faceType (0 real); any other photo hands on its URL at once.
     */
    public final void uploadPhoto(EvviToPhoto photo, UploadCallback callback) {
        boolean isReal = photo.faceType == 0;
        if (photo.photoType == 1) {
            ServerManager.getInstance().uploadImageFile(photo.uploadPath, new ServerManager.UploadFileCallback() {
                @Override
                public void uploadSuccess(String url) {
                    // A successful upload restarts the timer (unless the screen is destroyed) and
                    // moves the progress bar forward.
                    // The real photo covers 330 to 490 and the model photo covers 490 to 650,
                    // following the 0 to 320 range set at the start.
                    photo.url = url;
                    photo.isUploaded = true;
                    startPolling();
                    if (isReal) {
                        updateProgress(330, 100, 490);
                    } else {
                        updateProgress(490, 100, 650);
                    }
                    callback.onUploaded(isReal ? url : null, isReal ? null : url);
                }

                @Override
                public void onError() {
                    handleTaskError(4);
                }
            });
        } else {
            callback.onUploaded(isReal ? photo.getRawUrl() : null, isReal ? null : photo.getRawUrl());
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The upload step reports its result through this interface. Exactly one of the two arguments
     * is non-null, matching the photo's faceType.
     */
    public interface UploadCallback {
        void onUploaded(String realUrl, String modelUrl);
    }
}
