/*
 * BaseAdapter receives the data list. This class adds a second listener for badge taps and creates
 * RecentCelebsItemHolder for each row. On every bind the holder loads the thumbnail and sets two
 * listeners, each given the holder, the row position and the item.
 */
package com.calvinia.cartoon.feature.album.celebs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemAlbumCelebsRecentBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.celebs.cache.RecentCelebsClickListener;
import app.celebs.cache.RecentCelebsSelectListener;

import java.util.List;

/**
 * The row of recently used celebrity images above the keyword tabs: a tap on the photo goes to
 * onSelectListener, a tap on its badge to onItemClickListener.
 */
public class RecentCelebsAdapter extends BaseAdapter<CelebsImageConfig> {
    /**
     * This is kept apart from the base adapter's select listener; it is meant for taps on the
     * badge.
     */
    public BaseAdapter.OnSelectListener<CelebsImageConfig> onItemClickListener;

    public RecentCelebsAdapter(List<CelebsImageConfig> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_celebs_recent, parent, false);
        // The binding is built by hand from the inflated view; the layout's root must be a
        // RelativeLayout or the cast throws.
        return new RecentCelebsItemHolder(new ItemAlbumCelebsRecentBinding((RelativeLayout) view,
                (ImageView) view.findViewById(R.id.iv_thumbnail), (ImageView) view.findViewById(R.id.iv_select_tag)));
    }

    public class RecentCelebsItemHolder extends BaseViewHolder {
        /**
         * This exposes the outer adapter, so a listener that holds only the holder can still reach
         * the adapter's listeners.
         */
        public final RecentCelebsAdapter adapter = RecentCelebsAdapter.this;
        public final ItemAlbumCelebsRecentBinding binding;

        public RecentCelebsItemHolder(ItemAlbumCelebsRecentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, CelebsImageConfig data) {
            Glide.with(itemView).load(data.getThumbnailCdnUrl()).centerCrop().into(binding.photoImage);
            // Both listeners are replaced on each bind, so a recycled holder reports its current
            // position and item, not those of the row it showed before.
            itemView.setOnClickListener(new RecentCelebsSelectListener(this, position, data));
            binding.badgeImage.setOnClickListener(new RecentCelebsClickListener(this, position, data));
        }
    }
}
