package albumui;

import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.randomtp.RandomTpAlbumActivity;

import java.util.ArrayList;

import app.util.TaskExecutor;
import permission.PermissionHelper;
import util.FaceMixAlbumCache;

/**
 * The random-template album's photo pick (it becomes the selected item and is imported) and its
 * photo permission (granted: the tip goes and the device's photos load into the All tab).
 */
public final class SelectListener implements BaseAdapter.OnSelectListener<FileItem>, PermissionHelper.Callback {
    public final RandomTpAlbumActivity activity;

    public SelectListener(RandomTpAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, FileItem item) {
        activity.selectedItem = item;
        activity.importImage(item instanceof PictureDemoItem
                ? ((PictureDemoItem) item).getDemoLocalPath() : item.getFilePath());
    }

    @Override
    public void onGranted() {
        activity.binding.rlPermissionTips.setVisibility(View.GONE);
        TaskExecutor.executor.execute(() -> {
            ArrayList<FileItem> items = FaceMixAlbumCache.loadImages(activity);
            activity.runOnUiThread(() -> {
                activity.allItems = items;
                if (activity.binding.btnRecent.isSelected() && activity.recentItems == null) {
                    activity.showItems(items);
                }
            });
        });
    }
}
