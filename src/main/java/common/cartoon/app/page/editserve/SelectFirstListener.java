package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * The first comparison tile: switches the editor to template 0 and shows its guide tip.
 */
public final class SelectFirstListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SelectFirstListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 0) {
            activity.switchTemplate(0, true);
            activity.showGuideTip(0);
        }
    }
}
