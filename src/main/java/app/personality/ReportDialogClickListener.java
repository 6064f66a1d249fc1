/*
 * Asks for confirmation when the user tries to leave the upload screen while the report is still
 * being prepared, offering exit and cancel buttons.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class ReportDialogClickListener implements View.OnClickListener {
    public final EditPersonalityUploadActivity activity;

    public ReportDialogClickListener(EditPersonalityUploadActivity editPersonalityUploadActivity) {
        this.activity = editPersonalityUploadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        ConfirmDialog alertDialogBuilder = new ConfirmDialog(editPersonalityUploadActivity);
        alertDialogBuilder.setMessage(editPersonalityUploadActivity.getString(R.string.Your_report_is_in_process));
        // Exit dismisses the dialog and then finishes the activity, through
        // UploadDialogExitListener.
        alertDialogBuilder.setPositiveButton(editPersonalityUploadActivity.getString(R.string.exit), new UploadDialogExitListener(editPersonalityUploadActivity));
        // Cancel only dismisses the dialog and leaves the screen and its work untouched.
        alertDialogBuilder.setNegativeButton(editPersonalityUploadActivity.getString(R.string.cancel), new UploadDialogDismissListener(editPersonalityUploadActivity));
        alertDialogBuilder.show();
    }
}
