package customalbum;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.databinding.ActivityCustomModelAlbumBinding;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

/**
 * An album's face scan has ended (from the Face tab or a pull to refresh): the loading view and
 * the refresh header close, and the Face tab, if still selected, shows the photos with a face.
 * As the adapter's onCelebsLoaded, a keyword's images are on screen, so the panel over the list
 * goes.
 */
public final class FaceCallback implements ResultCallback<ArrayList<FileItem>>, Runnable {
    public final ActivityCustomModelAlbumBinding binding;
    public final ResultCallback<List<FileItem>> shower;

    public FaceCallback(ActivityCustomModelAlbumBinding binding, ResultCallback<List<FileItem>> shower) {
        this.binding = binding;
        this.shower = shower;
    }

    @Override
    public void onCallback(ArrayList<FileItem> result) {
        TaskExecutor.mainHandler.post(() -> {
            binding.clLottie.setVisibility(View.INVISIBLE);
            binding.refreshLayout.finishRefresh();
            if (binding.btnFace.isSelected()) shower.onCallback(result);
        });
    }

    @Override
    public void run() {
        binding.clRecentMask.setVisibility(View.INVISIBLE);
    }
}
