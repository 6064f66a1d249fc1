package app.privivia;

import android.os.Handler;
import android.widget.SeekBar;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * The point factor bar of the adjust panel: progress 0..100 is the dispersion's pointFactor
 * 0..1 (35 gives 0.35); the preview follows when the drag ends.
 */
public final class PointFactorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PriviViaActivity activity;

    public PointFactorSeekListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.tempDispersion.pointFactor = progress / 100f;
            activity.dispersion.pointFactor = progress / 100f;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Handler handler = activity.binding.surfaceView.renderHandler;
        if (handler != null) {
            handler.post(new RefreshSaberSelectionTask(activity));
        }
    }
}
