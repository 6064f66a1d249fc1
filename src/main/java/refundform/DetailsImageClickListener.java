package refundform;

import android.view.View;

import com.calvinia.cartoon.cn.R;
import com.prilaren.feedback.RefundFormActivity;

/**
 * A tap on an order screenshot card removes it, brings the add button back and updates the count.
 */
public class DetailsImageClickListener implements View.OnClickListener {
    private final RefundFormActivity activity;

    public DetailsImageClickListener(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View card) {
        activity.orderDetailsContainer.removeView(card);
        activity.detailsImages.remove(card.getTag());
        activity.detailsAddButton.setVisibility(View.VISIBLE);
        activity.orderDetailsCountText.setText(activity.getString(R.string.img_dvi_num, activity.detailsImages.size()));
        activity.submitView.setSelected(activity.validateForm(false));
    }
}
