package com.calvinia.cartoon.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;

import app.dialog.ActionDialog;

/**
 * Says that the network failed: cancel or try again. Either button closes the dialog, then runs
 * its callback if one is set.
 */
public class RetryDialog extends ActionDialog {
    public Runnable cancelCallback;
    public Runnable retryCallback;

    public RetryDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_retry);
        setCancelable(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> run(cancelCallback));
        findViewById(R.id.tv_retry).setOnClickListener(v -> run(retryCallback));
    }

    private void run(Runnable callback) {
        dismiss();
        if (callback != null) {
            callback.run();
        }
    }
}
