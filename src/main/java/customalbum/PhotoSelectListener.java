package customalbum;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

/**
 * A photo or demo picked in the custom-model album: it becomes the selected item and its path
 * (a demo's downloaded file) is handled.
 */
public final class PhotoSelectListener implements BaseAdapter.OnSelectListener<FileItem> {
    public final CustomModelAlbumActivity activity;

    public PhotoSelectListener(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, FileItem item) {
        activity.selectedItem = item;
        activity.handleImagePath(item instanceof PictureDemoItem
                ? ((PictureDemoItem) item).getDemoLocalPath() : item.getFilePath());
    }
}
