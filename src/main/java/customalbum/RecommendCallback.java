package customalbum;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

import java.util.List;

import manager.RecAlbumManager;

/**
 * The custom-model album's Rec tab: the photos picked lately, shown while the tab is selected.
 */
public final class RecommendCallback implements RecAlbumManager.Callback {
    public final CustomModelAlbumActivity activity;

    public RecommendCallback(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<FileItem> items) {
        if (activity.binding.btnRec.isSelected()) activity.showFileItems(items);
    }
}
