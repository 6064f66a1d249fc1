/*
 * A short tip over the middle of a screen (such as "Saved"), shown for a given time; the listener
 * runs when it closes.
 */
package com.calvinia.cartoon.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.TaskExecutor;

public class TipPopupWindow {
    public final Activity activity;
    public String text;
    public PopupWindow.OnDismissListener listener;
    public PopupWindow popupWindow;

    public TipPopupWindow(Activity activity) {
        this.activity = activity;
    }

    /** Shows the tip once the screen is laid out, and closes it after durationMs. */
    public void show(long durationMs) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int padding = DensityUtils.dp2px(12f);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(0xCC000000);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(listener);
        View anchor = activity.getWindow().getDecorView();
        anchor.post(() -> {
            if (activity.isFinishing()) return;
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            TaskExecutor.post(() -> {
                if (popupWindow.isShowing()) popupWindow.dismiss();
            }, durationMs);
        });
    }
}
