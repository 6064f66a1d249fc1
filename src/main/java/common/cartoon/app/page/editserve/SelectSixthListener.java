package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * The seventh comparison tile: switches the editor to template 6 and shows its guide tip.
 */
public final class SelectSixthListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SelectSixthListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 6) {
            activity.switchTemplate(6, true);
            activity.showGuideTip(6);
        }
    }
}
