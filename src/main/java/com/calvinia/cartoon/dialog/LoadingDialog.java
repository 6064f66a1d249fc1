/*
 * Lays out its content in code at show time, so message must be set before show to appear;
 * changing it afterward has no effect until the next show. Outside touches do not close it. The
 * platform cancel is forwarded to cancelListener, which is read at the moment of cancelling, so it
 * can be set after construction.
 */
package com.calvinia.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.ActionDialog;

/**
 * A spinner with an optional message. It stays until dismissed; back cancels it and tells the
 * cancel listener.
 */
public class LoadingDialog extends ActionDialog {
    public String message;
    public OnCancelListener cancelListener;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(d -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    @Override
    public void show() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Translucent black: an alpha of 0xCC is about 80 percent opaque. The corner radius is
        // half the padding, 24 px at density 3.0.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(getContext()));
        if (message != null) {
            TextView text = new TextView(getContext());
            text.setText(message);
            text.setTextColor(Color.WHITE);
            box.addView(text);
        }
        setContentView(box);
        super.show();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
