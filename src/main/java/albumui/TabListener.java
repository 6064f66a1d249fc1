package albumui;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.randomtp.RandomTpAlbumActivity;

import java.util.ArrayList;

/**
 * A folder picked in the random-template album's folder popup: the All tab shows that folder's
 * photos and folds.
 */
public final class TabListener implements BaseAdapter.OnSelectListener<LocalAlbumFolder> {
    public final RandomTpAlbumActivity activity;

    public TabListener(RandomTpAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, LocalAlbumFolder folder) {
        activity.recentItems = new ArrayList<>(folder.getFileItems());
        activity.binding.btnRecent.setFolded(true);
        activity.showFolderPopup(false);
        activity.showItems(activity.recentItems);
    }
}
