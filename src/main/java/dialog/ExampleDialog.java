/*
 * Builds a dimmed full-size overlay holding a white box with the example text and a right-aligned
 * close label, and attaches it to the parent inside the constructor, so nothing else is needed to
 * show it. The close label has no click handling of its own; whoever creates the dialog must set
 * it and call dismiss.
 */
package dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvinia.cartoon.cn.R;

/**
 * An overlay over the refund form, shown at once, that tells which order screenshot to attach;
 * its close button is closeButton, and dismiss removes it.
 */
public class ExampleDialog {
    public final TextView closeButton;
    private final ViewGroup parent;
    private final FrameLayout overlay;

    public ExampleDialog(ViewGroup parent, Activity activity) {
        this.parent = parent;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        // Clickable, so touches on the dimmed area are taken by the overlay instead of reaching
        // the form beneath.
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // 16dp as pixels: density 2.0 gives 32 pixels of padding on every side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText(R.string.text_refund_example);
        text.setTextColor(Color.BLACK);
        box.addView(text);
        closeButton = new TextView(activity);
        closeButton.setText(R.string.ask_2_sure);
        closeButton.setTextColor(Color.parseColor("#3A7AFE"));
        closeButton.setGravity(Gravity.END);
        box.addView(closeButton);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        parent.removeView(overlay);
    }
}
