/*
 * The AR camera's first-visit guide: how to frame faces and take a photo or a video.
 */
package com.calvinia.cartoon.dialog;

import android.content.Context;

import com.calvinia.cartoon.cn.R;

public class ArEditTipDialog extends ConfirmDialog {
    public ArEditTipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.ar_edit_tip));
        setPositiveButton(context.getString(R.string.got_it), null);
    }
}
