/*
 * Cancel handler for the upload dialog: it sets cancelled[0], which the upload callback checks
 * before running its follow-up, then closes the dialog.
 */
package com.calvinia.cartoon.feature.custommodel;

import com.calvinia.cartoon.dialog.LoadingDialog;

public final class UploadCancelListener implements LoadingDialog.OnCancelListener {
    private final boolean[] cancelled;

    private final LoadingDialog dialog;

    public UploadCancelListener(boolean[] cancelled, LoadingDialog dialog) {
        this.cancelled = cancelled;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        // 取消上传
        cancelled[0] = true;
        dialog.dismiss();
    }
}
