package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

/**
 * Leaves the dispersion panel without keeping its edits: the saved dispersion comes back to the
 * editor and the renderer (RefreshDispersionTask), and the main top bar shows again.
 */
public final class DispersionCancelClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public DispersionCancelClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dispersion = new Dispersion(activity.savedDispersion);
        activity.tempDispersion = new Dispersion(activity.savedDispersion);
        Handler handler = activity.binding.surfaceView.renderHandler;
        if (handler != null) {
            handler.post(new RefreshDispersionTask(activity));
        }
        activity.binding.dispersionPanel.setVisibility(View.GONE);
        activity.binding.dispersionTopBar.setVisibility(View.INVISIBLE);
        activity.binding.mainTopBar.setVisibility(View.VISIBLE);
    }
}
