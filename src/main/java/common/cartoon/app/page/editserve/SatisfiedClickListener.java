/*
 * Stores the "satisfied?" answer in PrefsManager for the current item and hides the link.
 */
package common.cartoon.app.page.editserve;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

import app.manager.AppSession;
import app.prefs.PrefsManager;

/**
 * The "satisfied?" link: remembers the answer for this template and hides the link.
 */
public final class SatisfiedClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    public SatisfiedClickListener(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The key ends with the current item's resId, so each template keeps its own flag.
        PrefsManager.getInstance().store.putBoolean("hasDoQuestionnaire" + AppSession.instance.currentItem.resId, true);
        // INVISIBLE keeps the link's space in the layout, so the views around it do not move.
        activity.binding.tvSatisfied.setVisibility(View.INVISIBLE);
    }
}
