package clicks;

import android.view.View;

import com.calvinia.cartoon.feature.pixel.ColoringActivity;

/** The eyedropper's done (index 10): paints with the colour picked and closes the eyedropper. */
public class ActivityClickListener implements View.OnClickListener {
    public final ColoringActivity activity;
    public final int index;

    public ActivityClickListener(ColoringActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (activity.colorPickView != null) {
            activity.selectColor(activity.colorPickView.color);
        }
        activity.closePicker();
    }
}
