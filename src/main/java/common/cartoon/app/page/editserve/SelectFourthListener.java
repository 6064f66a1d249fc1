package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * The fifth comparison tile: switches the editor to template 4 and shows its guide tip.
 */
public final class SelectFourthListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SelectFourthListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 4) {
            activity.switchTemplate(4, true);
            activity.showGuideTip(4);
        }
    }
}
