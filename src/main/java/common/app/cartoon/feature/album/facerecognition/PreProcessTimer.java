package common.app.cartoon.feature.album.facerecognition;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * The face screen's pre-processing progress: the bar fills over the countdown while the faces are
 * looked for, and stands full when it runs out.
 */
public class PreProcessTimer extends CountDownTimer {
    public final FaceRecognitionActivity activity;
    public final long total;

    public PreProcessTimer(FaceRecognitionActivity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.binding.progressBar.setProgress((int) (100 * (total - millisUntilFinished) / total));
    }

    @Override
    public void onFinish() {
        activity.binding.progressBar.setProgress(100);
    }
}
