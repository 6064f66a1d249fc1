package app.dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's dialogs: no title bar, a see-through window, and one listener type for the
 * buttons, told which one was pressed.
 */
public class ActionDialog extends AppCompatDialog {
    public static final int POSITIVE = 1;
    public static final int NEGATIVE = 0;

    public ActionDialog(@NonNull Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public interface CommonDialogListener {
        void onDialogAction(ActionDialog dialog, int which);
    }
}
