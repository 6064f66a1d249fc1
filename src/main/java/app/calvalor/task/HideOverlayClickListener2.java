/*
 * Click handler that hides the edit screen's mask overlay at once. Unlike DelayedHideOverlayTask,
 * it makes no check against timeStamp or the activity's state.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HideOverlayClickListener2 implements View.OnClickListener {
    public final EditServerActivity activity;

    public HideOverlayClickListener2(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.rlMaskView.setVisibility(View.GONE);
    }
}
