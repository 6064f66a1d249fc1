package customalbum;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.callback.ResultCallback;

/**
 * A photo or demo picked in an album: the album keeps it as its selected item, and its path (a
 * demo's downloaded file) goes to the album's import step.
 */
public final class PhotoSelectListener implements BaseAdapter.OnSelectListener<FileItem> {
    public final ResultCallback<FileItem> selectedHolder;
    public final ResultCallback<String> importer;

    public PhotoSelectListener(ResultCallback<FileItem> selectedHolder, ResultCallback<String> importer) {
        this.selectedHolder = selectedHolder;
        this.importer = importer;
    }

    @Override
    public void onSelect(int position, FileItem item) {
        selectedHolder.onCallback(item);
        importer.onCallback(item instanceof PictureDemoItem
                ? ((PictureDemoItem) item).getDemoLocalPath() : item.getFilePath());
    }
}
