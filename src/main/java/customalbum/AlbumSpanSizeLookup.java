package customalbum;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

/**
 * An album's three-column grid: a photo takes one column; the celebs keyword page and the bar
 * above a keyword's images take the whole row.
 */
public final class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumPhotoAdapter adapter;

    public AlbumSpanSizeLookup(AlbumPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 0 ? 1 : 3;
    }
}
