/*
 * Click listener that dismisses the real album dialog it was built with, whichever view it is
 * attached to.
 */
package app.evvito.dialog.listener;

import android.view.View;

import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToRealAlbumDialog;

public final  class RealAlbumCloseListener implements View.OnClickListener {
    public final EvviToRealAlbumDialog dialog;

    public RealAlbumCloseListener(EvviToRealAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
