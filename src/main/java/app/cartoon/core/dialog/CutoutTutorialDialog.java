package app.cartoon.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calvinia.cartoon.cn.R;

/**
 * Shown once in the local editor: tells that the portrait can be dragged and zoomed; a tap
 * anywhere closes it.
 */
public class CutoutTutorialDialog extends Dialog {
    public CutoutTutorialDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.Hold_and_zoom_it);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
