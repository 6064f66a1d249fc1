/*
 * Click handler that hides the guide overlay rlGuide with View.GONE (8); its behaviour matches
 * HideHintClickListener.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final EditServerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.binding.rlGuide.setVisibility(8);
    }

    public HideOverlayClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
