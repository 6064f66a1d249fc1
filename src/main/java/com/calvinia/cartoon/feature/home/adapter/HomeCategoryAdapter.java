/*
 * Shows a row of category titles and highlights the one at selectPosition with a selected title
 * and icon and a visible vSub view. A tap first reports the tapped index through the Callback,
 * then calls setSelectPosition, which remembers the previous index and redraws every item. Tapping
 * the current item again fires only the callback. Binding reads titles from the dataList field
 * kept in this class.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemHomeCategoryBarBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

import v7.AppContextHolder;
import v7.Callback;
import v7.DensityUtils;

public class HomeCategoryAdapter extends BaseAdapter<String> {

    private int selectPosition = 0;
    private Context context;
    private List<String> dataList;

    //回调
    private Callback<Integer> callBack;
    private boolean isFaceBreeder;
    private int lastPosition;

    public HomeCategoryAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
        dataList = data;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category_bar, parent, false);
        // every required child must exist, otherwise report the missing id
        int missingId = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null) {
            missingId = R.id.rl_category;
            RelativeLayout rlCategory = ViewBindings.findChildViewById(view, R.id.rl_category);
            if (rlCategory != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    missingId = R.id.v_sub;
                    View vSub = ViewBindings.findChildViewById(view, R.id.v_sub);
                    if (vSub != null) {
                        ItemHomeCategoryBarBinding newBinding = new ItemHomeCategoryBarBinding((RelativeLayout) view,
                                ivIcon, rlCategory, tvTitle, vSub);
                        return new HomeCategoryViewHolder(view, newBinding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    public void setCallBack(Callback<Integer> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setFaceBreeder(boolean isFaceBreeder) {
        this.isFaceBreeder = isFaceBreeder;
    }

    /**
     * Returns early when the index is unchanged. Otherwise it saves the old index in lastPosition
     * and redraws all items, since both the old and the new item change appearance.
     */
    public void setSelectPosition(int selectPosition) {
        if (selectPosition == this.selectPosition) {
            return;
        }
        lastPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(position, dataList.get(position));

    }


    public class HomeCategoryViewHolder extends BaseViewHolder {
        private ItemHomeCategoryBarBinding binding;

        public HomeCategoryViewHolder(@NonNull View itemView, ItemHomeCategoryBarBinding barBinding) {
            super(itemView);
            this.binding = barBinding;
        }

        @Override
        public void bindData(final int position, String s) {
            // Face breeder mode sets 22dp left and right margins on the category container at
            // every bind.
            if (isFaceBreeder) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.rlCategory.getLayoutParams();
                lp.leftMargin = DensityUtils.dp2px(22.0f);
                lp.rightMargin = DensityUtils.dp2px(22.0f);
                binding.rlCategory.setLayoutParams(lp);
            }
            String tag = dataList.get(position);
            binding.tvTitle.setText(tag);
            // The search icon shows only for the tags Search and 搜索; every other tag hides it.
            if (tag.equals("Search")) {
                binding.ivIcon.setVisibility(View.VISIBLE);
            } else {
                Context context = AppContextHolder.context;
                if (tag.equals("搜索")) {
                    binding.ivIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.ivIcon.setVisibility(View.GONE);
                }
            }
            // Only the item at selectPosition is marked selected and shows vSub. Elsewhere vSub
            // becomes INVISIBLE, so it keeps its space.
            if (position == selectPosition) {
                binding.tvTitle.setSelected(true);
                binding.vSub.setVisibility(View.VISIBLE);
                binding.ivIcon.setSelected(true);
            } else {
                binding.tvTitle.setSelected(false);
                binding.vSub.setVisibility(View.INVISIBLE);
                binding.ivIcon.setSelected(false);
            }
            // The callback runs before the selection changes, so getSelectPosition still returns
            // the old index while the callback gets the new position as its argument.
            itemView.setOnClickListener(view -> {
                if (callBack != null) {
                    callBack.onCallback(position);
                }
                setSelectPosition(position);
            });
        }
    }
}
