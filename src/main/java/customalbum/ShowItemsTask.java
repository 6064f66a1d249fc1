package customalbum;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import java.util.List;

/**
 * Puts a list into an album's grid on the main thread; null (the celebs tab) keeps the adapter's
 * celebs rows and only redraws them.
 */
public final class ShowItemsTask implements Runnable {
    public final AlbumPhotoAdapter adapter;
    public final List<FileItem> items;

    public ShowItemsTask(AlbumPhotoAdapter adapter, List<FileItem> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        if (items != null) adapter.setDataList(items);
        adapter.notifyDataSetChanged();
    }
}
