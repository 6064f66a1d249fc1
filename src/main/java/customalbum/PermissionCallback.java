package customalbum;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

import java.util.ArrayList;

import app.util.TaskExecutor;
import permission.PermissionHelper;
import util.FaceMixAlbumCache;

/**
 * Photo access granted to the custom-model album: the permission tip goes and the device's photos
 * are read in the background, then shown in the All tab.
 */
public final class PermissionCallback implements PermissionHelper.Callback {
    public final CustomModelAlbumActivity activity;

    public PermissionCallback(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.binding.rlPermissionTips.setVisibility(View.GONE);
        TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(activity);
            activity.runOnUiThread(() -> {
                activity.allItems = items;
                if (activity.binding.btnRecent.isSelected() && activity.recentItems == null) {
                    activity.showFileItems(items);
                }
            });
        });
    }
}
