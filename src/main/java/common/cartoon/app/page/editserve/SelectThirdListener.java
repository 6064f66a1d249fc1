package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * The third comparison tile: switches the editor to template 2 and shows its guide tip.
 */
public final class SelectThirdListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SelectThirdListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 2) {
            activity.switchTemplate(2, true);
            activity.showGuideTip(2);
        }
    }
}
