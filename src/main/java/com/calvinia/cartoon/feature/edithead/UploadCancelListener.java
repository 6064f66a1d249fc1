/*
 * Handles cancelling the upload dialog: it sets element 0 of the flag array that uploadThenRun
 * also hands to its completion runnable, then closes the dialog.
 */
package com.calvinia.cartoon.feature.edithead;

import com.calvinia.cartoon.dialog.LoadingDialog;

public final class UploadCancelListener implements LoadingDialog.OnCancelListener {
    public final boolean[] cancelled;
    public final LoadingDialog dialog;

    public UploadCancelListener(boolean[] cancelled, LoadingDialog dialog) {
        this.cancelled = cancelled;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
        cancelled[0] = true;
        dialog.dismiss();
    }
}
