/*
 * Shows saved history projects as RecyclerView cards whose image height follows each project's
 * aspect ratio, and loads thumbnails with Glide. A full bind sizes the image, loads the thumbnail
 * and attaches the click, long-click and menu listeners, and it always runs the light payload bind
 * as well. The light bind refreshes only the select, edit and pro badges, and refreshIconOnly runs
 * that bind on every item. Selection mode is one flag shared by the whole adapter: holders read it
 * while binding and on click, and they keep chosen projects in the shared SelectionManager set.
 */
package com.calvinia.cartoon.feature.home.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.callback.ResultCallback;
import app.calvalor.task.BitmapUtils;
import app.home.listeners.HistoryLongClickListener;
import app.home.listeners.HistoryMenuClickListener;
import com.toon.core.manager.SelectionManager;
import app.manager.ProUtils;
import app.util.DensityUtils;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemHomeProjectBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeProjectsAdapter extends BaseAdapter<HistoryProject> {
    private static final String TAG = "HomeProjectsAdapter";
    //是否已经进入选择状态
    public boolean isInSelectState = false;
    /**
     * Card width in pixels is (screen width − 54dp) / 2. For example, a 1080px screen at density 3
     * gives (1080 − 162) / 2 = 459px.
     */
    private final float viewWidth;
    private Context context;

    /**
     * When selection mode is on, each click that toggles a project is reported here with its new
     * chosen state.
     */
    private OnChooseProjectListener onChooseProjectListener;//点击选择codel
    public OnLongPressListener onLongPressListener;

    public HomeProjectsAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        viewWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(54.0F)) / 2f;
    }

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public boolean isInSelectState() {
        return isInSelectState;
    }

    public void refreshIconOnly(){
        // The non-empty payload routes every item through the badge-only bind, so thumbnails are
        // not reloaded.
        notifyItemRangeChanged(0, dataList.size(), "sss");
    }

    /**
     * This only stores the flag, so visible items change on their next bind, for example after
     * refreshIconOnly.
     */
    public void setInSelectState(boolean b){
        isInSelectState = b;
    }

    public void setOnChooseProjectListener(OnChooseProjectListener onChooseProjectListener) {
        this.onChooseProjectListener = onChooseProjectListener;
    }

    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
    }

    public ResultCallback<HistoryProject> onMenuListener;
    public void setOnMenuListener(ResultCallback<HistoryProject> onMenuListener){
        this.onMenuListener = onMenuListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_project, parent, false);
        return new HomeProjectsViewHolder(view, ItemHomeProjectBinding.bind(view));
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(position, dataList.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, and any payload means only the badges are
        // refreshed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((HomeProjectsViewHolder) holder).bindData(position, dataList.get(position), payloads);
        }
    }


    public class HomeProjectsViewHolder extends BaseViewHolder {

        private final ItemHomeProjectBinding binding;


        public HomeProjectsViewHolder(@NonNull View itemView, ItemHomeProjectBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, HistoryProject data) {
            // The badge state is set first, through the same path that payload-only updates use.
            bindData(position, data, Collections.singletonList("sss"));

            float aspect = data.aspect;
            // Without a known aspect the item is neither resized nor loaded
            if (aspect != 0) {
                // The aspect is clamped to the range 0.5625 to 4 before the height is derived. For
                // example, 5 becomes 4, giving a height of 459 / 4 = 114px, and 0.5 becomes
                // 0.5625, giving 459 / 0.5625 = 816px.
                if(aspect > 4f){
                    aspect = 4f;
                }else if(aspect < 0.5625f){
                    aspect = 0.5625f;
                }

                float width = viewWidth;
                float height = width / aspect;
                ViewGroup.LayoutParams layoutParams = binding.ivShow.getLayoutParams();
                layoutParams.height = (int)height;
                binding.ivShow.setLayoutParams(layoutParams);


                //显示
                Log.d(TAG, "bindData: " + data.thumbnailPath);
                // On devices reporting under 4.1 GB of memory, asBitmap decodes a static bitmap,
                // and the ivAnim badge is shown only for type 4 projects.
                if(BitmapUtils.getTotalMemoryGb() < 4.1){
                    if(data.type == 4){
                        binding.ivAnim.setVisibility(View.VISIBLE);
                    }else{
                        binding.ivAnim.setVisibility(View.GONE);
                    }
                    Glide.with(binding.ivShow)
                            .asBitmap()
                            .load(data.thumbnailPath)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling, so the holder placeholder stays visible.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                                    // The placeholder is hidden only once an image is ready, and
                                    // returning false still lets Glide set it on ivShow.
                                    binding.ivHolder.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.ivShow);
                }else{
                    binding.ivAnim.setVisibility(View.GONE);
                    // The default load path decodes a Drawable, so the ivAnim badge is always
                    // hidden here.
                    Glide.with(binding.ivShow)
                            .load(data.thumbnailPath)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    binding.ivHolder.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.ivShow);
                }
            } else {
                // Clearing cancels any earlier request on this recycled view, so an old project's
                // thumbnail cannot appear, and the placeholder is shown instead.
                Glide.with(binding.ivShow).clear(binding.ivShow);
                binding.ivHolder.setVisibility(View.VISIBLE);
            }



            binding.ivEdit.setOnClickListener(new HistoryMenuClickListener(this,data));
            // The position is captured at bind time and passed on to the select listener.
            itemView.setOnClickListener(v -> onProjectClick(data, position, v));
            itemView.setOnLongClickListener(new HistoryLongClickListener(this, data));

        }

        public void bindData(int position, HistoryProject data, List<Object> payloads) {
            // The select mark and the edit button swap visibility: only the mark shows in
            // selection mode, and only the edit button shows otherwise.
            binding.ivSelect.setVisibility(isInSelectState ?  View.VISIBLE : View.GONE);
            // An item is marked selected only if selection mode is on and the project is in the
            // shared selection set.
            binding.ivSelect.setSelected(isInSelectState && SelectionManager.getInstance().selectedProjects.contains(data));
            binding.ivEdit.setVisibility(isInSelectState ?  View.GONE : View.VISIBLE);

            // The pro badge shows only for projects flagged pro or using pro resources, and only
            // while the user is not pro.
            if(data.pro != 0  || data.hasProRes){
                if(ProUtils.isPro()){
                    binding.ivPro.setVisibility(View.GONE);
                }else{
                    binding.ivPro.setVisibility(View.VISIBLE);
                }
            }else{
                binding.ivPro.setVisibility(View.GONE);
            }
        }


        public void onProjectClick(HistoryProject data, int position, View view) {
            if (isInSelectState) {
                // The current checked state of the view decides the toggle, and the shared set and
                // the listener are updated to match.
                if (binding.ivSelect.isSelected()) {
                    binding.ivSelect.setSelected(false);
                    SelectionManager.getInstance().selectedProjects.remove(data);
                    onChooseProjectListener.onChooseListener(data, false);
                } else {
                    binding.ivSelect.setSelected(true);
                    SelectionManager.getInstance().selectedProjects.add(data);
                    onChooseProjectListener.onChooseListener(data, true);
                }
                // This return stops the normal open action from running while selecting.
                return;
            }

            // Outside selection mode, the click goes to the select listener only if one is set.
            if (onSelectListener != null) {
                onSelectListener.onSelect(position, data);
            }
        }
    }

    public interface OnChooseProjectListener {
        void onChooseListener(HistoryProject subEntity, boolean isChoose);
    }

    public interface  OnLongPressListener{
        void onLongPressListener(HistoryProject item);
    }
}
