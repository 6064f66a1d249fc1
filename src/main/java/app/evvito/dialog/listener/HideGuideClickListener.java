/*
 * Closes the style dialog's guide when the click mask is tapped; setGuideVisible ignores the tap
 * if the guide is already hidden.
 */
package app.evvito.dialog.listener;

import android.view.View;

public final  class HideGuideClickListener implements android.view.View.OnClickListener {
    public final EvviToStyleDialog dialog;

    public HideGuideClickListener(EvviToStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setGuideVisible(false);
    }
}
