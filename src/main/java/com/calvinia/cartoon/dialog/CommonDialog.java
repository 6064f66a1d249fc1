package com.calvinia.cartoon.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/** The plain dialog that the app's own bottom dialogs extend, shown in the theme they pass. */
public class CommonDialog extends Dialog {
    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
