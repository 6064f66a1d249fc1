package albumui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.randomtp.RandomTpAlbumActivity;

/**
 * A cell's magnifier in the random-template album: the photo shows large over the album; a tap on
 * it closes it.
 */
public final class ItemTapListener implements BaseAdapter.OnSelectListener<FileItem> {
    public final RandomTpAlbumActivity activity;

    public ItemTapListener(RandomTpAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, FileItem item) {
        View preview = activity.binding.rlPreview;
        Glide.with(preview).load(item.getFilePath()).fitCenter().into((ImageView) preview.findViewById(R.id.iv_preview));
        preview.setOnClickListener(v -> v.setVisibility(View.GONE));
        preview.setVisibility(View.VISIBLE);
    }
}
