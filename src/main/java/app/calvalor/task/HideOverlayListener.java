/*
 * Click handler that dismisses the edit screen's mask view by setting it to GONE; its body matches
 * HideOverlayClickListener2.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HideOverlayListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public HideOverlayListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.rlMaskView.setVisibility(View.GONE);
    }
}
