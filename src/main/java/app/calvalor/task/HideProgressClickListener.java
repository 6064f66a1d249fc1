/*
 * Hides the guide overlay rlGuide as soon as it is clicked. Unlike the delayed hide runnables, it
 * makes no timestamp or lifecycle check.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HideProgressClickListener implements View.OnClickListener {

    public final EditServerActivity activity;

    public HideProgressClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.rlGuide.setVisibility(View.GONE);
    }
}
