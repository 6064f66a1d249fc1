/*
 * Dialog listener that only dismisses the dialog, whatever action was chosen; the single stateless
 * INSTANCE can be reused.
 */
package app.editlocal.task;

import app.dialog.ActionDialog;

public final class DismissDialogListener implements ActionDialog.CommonDialogListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
    }
}
