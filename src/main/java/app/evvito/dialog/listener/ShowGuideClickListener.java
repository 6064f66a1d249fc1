/*
 * Opens the style dialog's guide when the guide icon is tapped; a tap while the guide is open is
 * ignored and doesn't restart its three-second timer.
 */
package app.evvito.dialog.listener;

import android.view.View;

public final  class ShowGuideClickListener implements android.view.View.OnClickListener {
    public final EvviToStyleDialog dialog;

    public ShowGuideClickListener(EvviToStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setGuideVisible(true);
    }
}
