package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * The sixth comparison tile: switches the editor to template 5 and shows its guide tip.
 */
public final class SelectFifthListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SelectFifthListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.serverProject.imageIndex != 5) {
            activity.switchTemplate(5, true);
            activity.showGuideTip(5);
        }
    }
}
