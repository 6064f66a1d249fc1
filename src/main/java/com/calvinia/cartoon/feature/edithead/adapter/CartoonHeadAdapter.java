/*
 * Shows cartoon-head choices as cards in a RecyclerView. onCreateViewHolder inflates the card
 * layout and checks its required children before wrapping them in a binding. onBindViewHolder
 * hands each position's CartoonHead to the holder, which looks up the matching MixItem in
 * MixManager to size the preview, load it with Glide and set the pro badge and selection mark.
 * The badge reads the adapter's unlockedPositions array and the mark reads selectedPosition, both
 * shared by every holder, so changes to either show only after the affected rows are bound again.
 */
package com.calvinia.cartoon.feature.edithead.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.bean.CartoonHead;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutCartoonHeadCardBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

import app.manager.ProUtils;
import app.resource.manager.MixManager;

import app.util.DensityUtils;

public class CartoonHeadAdapter extends BaseAdapter<CartoonHead> {

    /**
     * Position whose card shows the vSel mark. It starts at 0, so the first card is marked until
     * this is changed and the rows are rebound.
     */
    public int selectedPosition;
    /**
     * One slot per item in the list given to the constructor: 1 means the item was unlocked and
     * its pro badge is hidden, and 0, the initial value, means it was not. The size is fixed at
     * construction.
     */
    public final int[] unlockedPositions;

    public CartoonHeadAdapter(List<CartoonHead> dataList) {
        super(dataList);
        unlockedPositions = new int[dataList.size()];
    }

    /**
     * Positions at or past the end of the array are ignored. Setting a slot does not redraw the
     * row; the badge changes only on the next bind.
     */
    public final void markUnlocked(int position) {
        if (position >= dataList.size()) {
            return;
        }
        unlockedPositions[position] = 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cartoon_head_card, parent, false);
        // the id of the first required child that is missing ends up in the exception
        int missingId = R.id.iv_pic;
        // iv_pic is only checked for presence; it is not passed into the binding.
        RelativeLayout ivPic = ViewBindings.findChildViewById(view, R.id.iv_pic);
        if (ivPic != null) {
            missingId = R.id.iv_pro;
            ImageView ivPro = ViewBindings.findChildViewById(view, R.id.iv_pro);
            if (ivPro != null) {
                missingId = R.id.iv_show;
                RoundedImageView ivShow = ViewBindings.findChildViewById(view, R.id.iv_show);
                if (ivShow != null) {
                    missingId = R.id.v_sel;
                    View vSel = ViewBindings.findChildViewById(view, R.id.v_sel);
                    if (vSel != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        LayoutCartoonHeadCardBinding binding =
                                new LayoutCartoonHeadCardBinding(root, ivPro, ivShow, vSel);
                        return new CartoonHeadViewHolder(root, binding);
                    }
                }
            }
        }
        // Reached when any check fails; getResourceName turns the last id tried into a readable
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every holder made by onCreateViewHolder is a BaseViewHolder, so the cast holds. The item is
     * passed as Object and cast back in bindData.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindData(position, dataList.get(position));
    }

    public final class CartoonHeadViewHolder extends BaseViewHolder {

        public final LayoutCartoonHeadCardBinding binding;

        public CartoonHeadViewHolder(@NonNull RelativeLayout itemView, LayoutCartoonHeadCardBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public final void bindData(int position, CartoonHead cartoonHead) {
            MixItem item = MixManager.instance.findById(cartoonHead.id);
            // Without a MixItem the method clears the image, badge and click listener and returns
            // early.
            if (null == item) {
                Glide.with(binding.ivShow).clear(binding.ivShow);
                binding.ivPro.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                return;
            }
            // The height is the fixed card width divided by the width-to-height ratio. For a
            // 300x400 item whR is 0.75, so a maxW of 156 px gives 208 px. The result is truncated
            // to whole pixels.
            float whR = ((float) item.width) / item.height;
            float maxW = DensityUtils.dp2px(78.0F);
            float resetH = (int) (maxW / whR);
            ViewGroup.LayoutParams layoutParams = binding.ivShow.getLayoutParams();
            layoutParams.height = (int) resetH;
            binding.ivShow.setLayoutParams(layoutParams);
            boolean pro = item.pro == 1;
            // The badge shows only for pro items when the user is not VIP and this position has
            // not been unlocked.
            boolean needShow = pro && !ProUtils.isPro() && unlockedPositions[position] == 0;
            // bind
            binding.ivPro.setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
            int selectVisible = position == selectedPosition ? View.VISIBLE : View.INVISIBLE;
            binding.vSel.setVisibility(selectVisible);
            Glide.with(binding.ivShow)
                    .load(item.getPreviewUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.edit_thumbnail_loading_image))
                    .into(binding.ivShow);
            // A new listener is attached on every bind so that it carries the current position and
            // item. A tap moves the mark to this card and tells the select listener.
            itemView.setOnClickListener(v -> {
                int previous = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previous);
                notifyItemChanged(position);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, cartoonHead);
                }
            });
        }
    }
}
