package customalbum;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

import java.util.ArrayList;

/**
 * Two selections of the custom-model album: (0) a celebs keyword was tapped, so the panel over the
 * list shows while its images load; (1) a folder was picked in the All tab's popup, so the tab
 * shows that folder's photos and folds.
 */
public final class SelectCallback implements AlbumPhotoAdapter.OnSelectListener,
        BaseAdapter.OnSelectListener<LocalAlbumFolder> {
    public final CustomModelAlbumActivity activity;

    public SelectCallback(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int type) {
        activity.updateListPanelHeight(true);
    }

    @Override
    public void onSelect(int position, LocalAlbumFolder folder) {
        activity.recentItems = new ArrayList<>(folder.getFileItems());
        activity.binding.btnRecent.setFolded(true);
        activity.showFilterPopup(false);
        activity.showFileItems(activity.recentItems);
    }
}
