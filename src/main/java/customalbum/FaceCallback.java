package customalbum;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

import java.util.ArrayList;

import app.callback.ResultCallback;

/**
 * The custom-model album's face scan has ended (from the Face tab or a pull to refresh): the
 * loading view and the refresh header close, and the Face tab, if still selected, shows the
 * photos with a face. As the adapter's onCelebsLoaded, a keyword's images are on screen, so the
 * panel over the list goes.
 */
public final class FaceCallback implements ResultCallback<ArrayList<FileItem>>, Runnable {
    public final CustomModelAlbumActivity activity;

    public FaceCallback(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(ArrayList<FileItem> result) {
        activity.runOnUiThread(() -> {
            activity.faceItems = result;
            activity.binding.clLottie.setVisibility(View.INVISIBLE);
            activity.binding.refreshLayout.finishRefresh();
            if (activity.binding.btnFace.isSelected()) activity.showFileItems(result);
        });
    }

    @Override
    public void run() {
        activity.updateListPanelHeight(false);
    }
}
