package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Switches the edit screen to template 3 and shows its guide tip. It does so only when the
 * project's imageIndex is not already 3, so repeat clicks do nothing.
 */
public final class TabClickListener implements View.OnClickListener {

    public final EditServerActivity activity;

    public TabClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 3) {
            activity.switchTemplate(3, true);
            activity.showGuideTip(3);
        }
    }
}
