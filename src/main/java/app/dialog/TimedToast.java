/*
 * Builds its content view in code on each show: white text in a box of 80% opaque black, then a
 * delayed dismiss.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A short message in a dark box that closes itself after the given time. */
public class TimedToast extends ActionDialog {
    public String message;

    public TimedToast(@NonNull Context context) {
        super(context);
    }

    public void show(long durationMs) {
        TextView text = new TextView(getContext());
        // pad is 14 dp in pixels; at density 3 it is 42, giving 21 px of vertical padding and a
        // corner radius of 42.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad);
        text.setBackground(bg);
        setContentView(text);
        show();
        // The dismiss is posted on the text view; message is read above, so it must be set before
        // this call.
        text.postDelayed(this::dismiss, durationMs);
    }
}
