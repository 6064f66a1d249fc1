package com.calvinia.cartoon.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;

import app.dialog.ActionDialog;

/**
 * Shown before a share to another app: it names the app's tag to add to the post. Share tells
 * onConfirm, cancel tells onCancel; both close the dialog.
 */
public class TagTipDialog extends ActionDialog {
    public String tag;
    public Callback callback;

    public TagTipDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_tag_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }

    @Override
    public void show() {
        ((TextView) findViewById(R.id.tv_tag)).setText(tag);
        super.show();
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
