/*
 * One click listener class shared by two screens: index picks the behaviour, and target is cast to
 * the type that index expects. Any other index does nothing.
 */
package listener;

import android.view.View;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.facebreeder.view.FaceBreederEditPanel;
import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

import smiletask.ExitClickListener;

/**
 * Click handlers of the upload screens. 1 (smile back button): asks whether to leave the running
 * job; Exit stops it and closes the screen. 24 (a face-breeder panel tab): shows that tab's
 * parameters.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int index;

    public ClickDispatcher(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 1) {
            // Index 1 needs a SmileUploadActivity target; any other type throws
            // ClassCastException.
            SmileUploadActivity activity = (SmileUploadActivity) target;
            ConfirmDialog confirm = new ConfirmDialog(activity);
            confirm.setMessage(activity.getString(R.string.you_still_have_tasks));
            // Cancel only closes the dialog, and the job keeps running.
            confirm.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            // Exit goes to ExitClickListener with index 0.
            confirm.setPositiveButton(activity.getString(R.string.exit), new ExitClickListener(activity, 0));
            confirm.show();
        } else if (index == 24) {
            FaceBreederEditPanel panel = (FaceBreederEditPanel) target;
            // The tab is identified by the clicked view's position in tabLayouts. The group, its
            // params and the seekbars then follow that tab, in this order.
            panel.currentTab = panel.tabLayouts.indexOf(v);
            panel.panelGroup = (FBEditPanelGroup) panel.tabItems.get(panel.currentTab);
            panel.panelParams = panel.panelGroup.params;
            panel.refreshSeekbars();
        }
    }
}
