package app.privivia;

import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * A tap on the "preview" label does what a tap on its icon does.
 */
public final class PreviewLabelClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public PreviewLabelClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.ivPreviewMode.performClick();
    }
}
