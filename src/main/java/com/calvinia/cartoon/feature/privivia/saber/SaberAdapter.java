/*
 * Builds each row from item_saber by looking up its four views by hand into an ItemSaberBinding.
 * Each bind fills the row from its preset and sets a click handler that captures that bind's
 * position and preset.
 */
package com.calvinia.cartoon.feature.privivia.saber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemSaberBinding;
import com.calvinia.cartoon.feature.artbreeder.ArtBreederPhotoListener;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.garviria.filterset.saber.bean.SaberInfo;

import java.util.List;

import app.manager.ProUtils;

/**
 * The saber presets of the animate editor. A tap on a free preset (or any preset for a Pro user)
 * selects it and tells the select listener; a pro preset for others asks purchaseListener.
 */
public class SaberAdapter extends BaseAdapter<SaberInfo> {
    public ArtBreederPhotoListener purchaseListener;

    public SaberAdapter(List<SaberInfo> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saber, parent, false);
        // The casts require the layout root to be a RelativeLayout and each id to exist. bindData
        // uses imageView, imageView2 and imageView3 as thumbnail, select mark and pro badge, in
        // the order they are passed here.
        return new SaberHolder(new ItemSaberBinding((RelativeLayout) view,
                (ImageView) view.findViewById(R.id.iv_thumbnail), (ImageView) view.findViewById(R.id.iv_select),
                (ImageView) view.findViewById(R.id.iv_pro), (TextView) view.findViewById(R.id.tv_name)));
    }

    /** One preset row. */
    public class SaberHolder extends BaseViewHolder {
        public final ItemSaberBinding binding;

        public SaberHolder(ItemSaberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, SaberInfo data) {
            Glide.with(itemView).load(data.getPreviewPath()).into(binding.imageView);
            // This is an identity comparison, so only the very object held in selectData shows the
            // mark, not an equal copy. INVISIBLE keeps the mark's space so the row layout does not
            // shift.
            binding.imageView2.setVisibility(data == selectData ? View.VISIBLE : View.INVISIBLE);
            // Only pro == 1 shows the badge; any other value removes it from the layout with GONE.
            binding.imageView3.setVisibility(data.pro == 1 ? View.VISIBLE : View.GONE);
            binding.textView.setText(data.name);
            // The listener is replaced on every bind, so the position it reports is the one from
            // the latest bind of this row.
            itemView.setOnClickListener(v -> {
                if (data.pro == 1 && !ProUtils.isPro()) {
                    if (purchaseListener != null) {
                        purchaseListener.onProClick();
                    }
                    return;
                }
                // The selection is recorded before the listener is told, so the listener already
                // sees the new selection.
                setSelectData(data);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, data);
                }
            });
        }
    }
}
