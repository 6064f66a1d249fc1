package progress;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvinia.cartoon.cn.R;
import com.prilaren.feedback.refund.model.WechatRefundProgress;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row of a refund card's progress trail, put into the card's bar at the given index: the
 * step's text (before any "_") and time, or the waiting title for a pending row; a refused
 * headline step also gets a "reapply" link.
 */
public class RefundProgressItem {
    private final LinearLayout parent;
    private final int index;
    private final Context context;

    public RefundProgressItem(LinearLayout parent, int index, Context context) {
        this.parent = parent;
        this.index = index;
        this.context = context;
    }

    public void bind(WechatRefundProgress progress, boolean pending, boolean showReapply,
                     View.OnClickListener reapplyListener, boolean first) {
        LinearLayout row = new LinearLayout(context);
        TextView text = new TextView(context);
        String shortText = progress.shortText == null ? "" : progress.shortText.split("_")[0];
        text.setText(pending ? context.getString(R.string.text_wait_check_title)
                : shortText + "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(progress.gmtCreate)));
        text.setTextColor(first ? Color.parseColor("#222222") : Color.parseColor("#8A8D9F"));
        row.addView(text);
        if (showReapply) {
            TextView reapply = new TextView(context);
            reapply.setText(R.string.text_reapply);
            reapply.setTextColor(Color.parseColor("#3A7AFE"));
            reapply.setOnClickListener(reapplyListener);
            row.addView(reapply);
        }
        parent.addView(row, index);
    }
}
