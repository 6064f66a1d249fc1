package albumui;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.randomtp.RandomTpAlbumActivity;

import java.util.ArrayList;

import app.callback.ResultCallback;

/**
 * The random-template album's face scan has ended: the loading view and the refresh header close,
 * and the Face tab, if still selected, shows the photos with a face.
 */
public final class FaceScanCallback implements ResultCallback<ArrayList<FileItem>> {
    public final RandomTpAlbumActivity activity;

    public FaceScanCallback(RandomTpAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(ArrayList<FileItem> result) {
        activity.runOnUiThread(() -> {
            activity.faceItems = result;
            activity.binding.clLottie.setVisibility(View.INVISIBLE);
            activity.binding.refreshLayout.finishRefresh();
            if (activity.binding.btnFace.isSelected()) activity.showItems(result);
        });
    }
}
