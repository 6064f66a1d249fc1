/*
 * Click handler holding the custom-model album activity and reaching straight into its view
 * binding.
 */
package actions;

import android.view.View;

import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

/**
 * Cancel on the custom-model album's celebs-downloading mask: the mask goes.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final CustomModelAlbumActivity activity;

    public ViewClickAction(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE rather than GONE, so the mask keeps its layout space and nothing around it
        // shifts.
        activity.binding.rlCelebsDownloadingMask.setVisibility(View.INVISIBLE);
    }
}
