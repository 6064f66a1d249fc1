/*
 * Keyboard listener for the refund form: when the keyboard is reported hidden, the field the
 * activity holds as focused gives up its focus.
 */
package refundform;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.keyboard.KeyboardStateWatcher;

/**
 * When the keyboard closes, the form's text field loses its focus.
 */
public class KeyboardChangeListener implements KeyboardStateWatcher.Listener {
    private final RefundFormActivity activity;

    public KeyboardChangeListener(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChange(boolean shown, int keyboardHeight) {
        // A null focusedEditText means no field is focused; a keyboard being shown leaves focus
        // alone.
        if (!shown && activity.focusedEditText != null) {
            activity.focusedEditText.clearFocus();
        }
    }
}
