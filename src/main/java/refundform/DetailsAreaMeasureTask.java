package refundform;

import com.prilaren.feedback.RefundFormActivity;

/**
 * After layout: order screenshot cards take the add button's size.
 */
public class DetailsAreaMeasureTask implements Runnable {
    private final RefundFormActivity activity;

    public DetailsAreaMeasureTask(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.detailsImageSize = activity.detailsAddButton.getLayoutParams().width;
    }
}
