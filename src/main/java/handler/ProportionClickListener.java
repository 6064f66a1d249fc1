/*
 * A canvas-ratio button of the AR camera (0 full screen, 1 9:16, 2 3:4, 3 1:1): picks that ratio,
 * marks it done, closes the panel and resizes the preview.
 */
package handler;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class ProportionClickListener implements View.OnClickListener {
    public final ArEditActivity activity;
    public final int mode;

    public ProportionClickListener(ArEditActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.proportionMode = mode;
        activity.hideTopButtons();
        View[] done = {activity.binding.ivFullDone, activity.binding.iv9x16Done,
                activity.binding.iv3x4Done, activity.binding.iv1x1Done};
        done[mode].setVisibility(View.VISIBLE);
        activity.binding.llProportion.setVisibility(View.INVISIBLE);
        activity.adjustPreviewLayout();
    }
}
