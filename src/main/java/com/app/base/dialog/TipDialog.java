package com.app.base.dialog;

import android.content.Context;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;

/**
 * The server result page's tip: how the four styles are picked and saved. Its button closes it
 * and tells the callback.
 */
public class TipDialog extends ConfirmDialog {
    public TipDialog(Context context, Callback callback) {
        super(context);
        setMessage(context.getString(R.string.server_result_tip_message));
        setPositiveButton(context.getString(R.string.got_it), (dialog, which) -> {
            dialog.dismiss();
            callback.onConfirm();
        });
    }

    public interface Callback {
        void onConfirm();
    }
}
