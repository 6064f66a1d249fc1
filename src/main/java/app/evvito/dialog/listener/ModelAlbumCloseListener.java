/*
 * Click listener that dismisses the model album dialog it was built with, whichever view it is
 * attached to.
 */
package app.evvito.dialog.listener;

import android.view.View;

import com.calvinia.cartoon.feature.artbreeder.dialog.EvviToModelAlbumDialog;

public final  class ModelAlbumCloseListener implements View.OnClickListener {
    public final EvviToModelAlbumDialog dialog;

    public ModelAlbumCloseListener(EvviToModelAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
