package customalbum;

import android.app.Activity;
import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.databinding.ActivityCustomModelAlbumBinding;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.util.TaskExecutor;
import permission.PermissionHelper;
import util.FaceMixAlbumCache;

/**
 * Photo access granted to an album: the permission tip goes and the device's photos are read in
 * the background, then handed to the album on the main thread.
 */
public final class PermissionCallback implements PermissionHelper.Callback {
    public final Activity activity;
    public final ActivityCustomModelAlbumBinding binding;
    public final ResultCallback<ArrayList<FileItem>> onLoaded;

    public PermissionCallback(Activity activity, ActivityCustomModelAlbumBinding binding,
                              ResultCallback<ArrayList<FileItem>> onLoaded) {
        this.activity = activity;
        this.binding = binding;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onGranted() {
        binding.rlPermissionTips.setVisibility(View.GONE);
        TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(activity);
            activity.runOnUiThread(() -> onLoaded.onCallback(items));
        });
    }
}
