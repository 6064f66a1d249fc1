package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;

/**
 * The privacy policy shown on first start: agree goes to the confirm listener, disagree to the
 * cancel listener. It closes only through them.
 */
public class PrivacyDialog extends ActionDialog {
    public Listener cancelListener;
    public Listener confirmListener;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> tell(cancelListener));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> tell(confirmListener));
    }

    private void tell(Listener listener) {
        if (listener != null) {
            listener.onAction(this);
        } else {
            dismiss();
        }
    }

    public interface Listener {
        void onAction(PrivacyDialog dialog);
    }
}
