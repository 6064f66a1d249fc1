/*
 * Inflates dialog_confirm once in the constructor and keeps its four text views. The setters fill
 * those views and return the dialog, so calls can chain before show. A button becomes visible only
 * when its setter runs. The dialog cannot be cancelled by back or an outside touch, so a button or
 * code must close it.
 */
package com.calvinia.cartoon.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;

import app.dialog.ActionDialog;

/**
 * A message with an optional title and up to two buttons; each button tells its listener, which
 * decides whether the dialog closes.
 */
public class ConfirmDialog extends ActionDialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeView;
    private final TextView positiveView;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        negativeView = findViewById(R.id.tv_negative);
        positiveView = findViewById(R.id.tv_positive);
        setCancelable(false);
    }

    /** Shows the title, or hides it when null or empty. */
    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, CommonDialogListener listener) {
        setButton(positiveView, text, listener, POSITIVE);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, CommonDialogListener listener) {
        setButton(negativeView, text, listener, NEGATIVE);
        return this;
    }

    /**
     * Passing a listener hands closing over to it: the dialog stays open unless onDialogAction
     * dismisses it, while a null listener makes the click just dismiss. The which value, POSITIVE
     * or NEGATIVE, lets one listener serve both buttons.
     */
    private void setButton(TextView button, String text, CommonDialogListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDialogAction(this, which);
            } else {
                dismiss();
            }
        });
    }
}
