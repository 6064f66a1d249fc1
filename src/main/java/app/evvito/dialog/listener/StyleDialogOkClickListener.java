/*
 * Handles the OK tap of the style dialog by running its confirm callback and then closing it.
 */
package app.evvito.dialog.listener;

import android.view.View;

import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;

public final  class StyleDialogOkClickListener implements android.view.View.OnClickListener {
    public final EvviToStyleDialog dialog;

    public StyleDialogOkClickListener(EvviToStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EvviToStyleDialog dialog = this.dialog;
        // onConfirm is optional; the dialog is dismissed whether or not it is set, and only after
        // the callback returns.
        ArtBreederPhotoListener listener = dialog.onConfirm;
        if (listener != null) {
            listener.onAction();
        }
        dialog.dismiss();
    }
}
