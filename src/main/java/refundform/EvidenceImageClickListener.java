package refundform;

import android.view.View;

import com.calvinia.cartoon.cn.R;
import com.prilaren.feedback.RefundFormActivity;

/**
 * A tap on an evidence image card removes it, brings the add button back and updates the count.
 */
public class EvidenceImageClickListener implements View.OnClickListener {
    private final RefundFormActivity activity;

    public EvidenceImageClickListener(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View card) {
        activity.evidenceContainer.removeView(card);
        activity.evidenceImages.remove(card.getTag());
        activity.evidenceAddButton.setVisibility(View.VISIBLE);
        activity.evidenceCountText.setText(activity.getString(R.string.img_dvi_num, activity.evidenceImages.size()));
        activity.submitView.setSelected(activity.validateForm(false));
    }
}
