package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * The second comparison tile: switches the editor to template 1 and shows its guide tip.
 */
public final class SelectSecondListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SelectSecondListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 1) {
            activity.switchTemplate(1, true);
            activity.showGuideTip(1);
        }
    }
}
