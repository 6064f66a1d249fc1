/*
 * Feeds a RecyclerView list of FBWork items and mixes feed ads into it. getItemCount,
 * getItemViewType and onBindViewHolder all use the same slot arithmetic: the first ad is at
 * adapter position 3, then every 6th position, so data indexes and adapter positions differ
 * whenever ads are on. HomeToonViewHolder loads each work's image with Glide, fetches the full
 * image to local storage when it is absent, and sends taps to the like, share and select
 * listeners. AdViewHolder asks FeedAdManager for an ad per slot and caches the returned view in
 * adPosMap. Slots the user closed are kept in adRemoveSet and stay collapsed until clearRemoveSet
 * is called.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemFaceBreederListBinding;
import com.calvinia.cartoon.databinding.ItemFeatureAdListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.facebreeder.bean.FBWork;

import storage.StoragePaths;

import favorite.FavoriteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

import app.manager.ProUtils;
import common.AppConfigManager;
import app.analytics.Analytics;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import app.cdn.CdnManager;

import v4.FeedAdManager;

import app.util.DensityUtils;
import v7.ImagePathUtils;
import app.util.TaskExecutor;

import com.bumptech.glide.request.RequestOptions;

public class FaceBreederItemAdapter extends BaseAdapter<FBWork> {

    /**
     * Adapter position of the first ad slot. With AD_INTERVAL it puts ad slots at positions 3, 9,
     * 15 and so on, leaving three data rows before the first ad and five between later ones.
     */
    private static final int AD_START_POS = 3;
    private static final int AD_INTERVAL = 6;

    /**
     * Pixel size shared by work images and ad slots: half of the screen width after removing 54dp.
     * Image heights are set to it, and ad slots are 1.78 times it tall.
     */
    private final float viewWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(54.0f)) / 2.0f;

    private int scrollState = 0;
    /**
     * Adapter positions waiting for a refresh; setScrollState drains it once scrolling stops.
     */
    private Queue<Integer> adIndexQueue = new PriorityQueue<>();

    /**
     * Ad views already loaded, keyed by adapter position, so a rebind reuses the view instead of
     * requesting a new ad. A closed slot is stored as null. Access is guarded by synchronizing on
     * this map.
     */
    private final Map<Integer, View> adPosMap = new HashMap<>();
    /**
     * Adapter positions whose ad was closed. Those slots stay collapsed and load no ad until
     * clearRemoveSet is called.
     */
    private final Set<Integer> adRemoveSet = new HashSet<>();
    private Context context;


    private final static int AD_ITEM_TYPE = 100;

    //外部传入Kind
    private int kind;
    private Map<Long, String> pathMap = new HashMap<>();
    /**
     * Work ids already logged as shown (gaShowSet) or clicked (gaClickSet). Set.add returns false
     * on a repeat, so each event is logged at most once per id for the life of this adapter.
     */
    private Set<Long> gaShowSet = new HashSet<>();
    private Set<Long> gaClickSet = new HashSet<>();
    /**
     * These flags only switch the like and edit buttons between VISIBLE and INVISIBLE; their click
     * listeners are still set.
     */
    private boolean isUseLike = true;
    private boolean isUseEdit = true;

    public void setUseLike(boolean useLike) {
        isUseLike = useLike;
    }

    public void setUseEdit(boolean useEdit) {
        isUseEdit = useEdit;
    }


    /**
     * When true, no ad slots are counted or typed, and every row maps straight to its data index.
     * Changing it alters getItemCount, so the list needs a full refresh to stay consistent.
     */
    private boolean willHideAd;


    public void setWillHideAd(boolean willHideAd) {
        this.willHideAd = willHideAd;
    }

    public FaceBreederItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        // Initial value only; getItemCount re-reads the ad-free switch on every call.
        haveAd = !ProUtils.isPro();
    }


    public void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the RecyclerView scroll state. On SCROLL_STATE_IDLE it empties adIndexQueue and
     * rebinds each queued position, smallest first because the queue is a PriorityQueue.
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && adIndexQueue != null) {
            while (adIndexQueue.peek() != null) {
                Integer remove = adIndexQueue.poll();
                if (null != remove) {
                    notifyItemChanged(remove);
                }
            }
        }
    }


    private OnDeleteListener onDeleteListener;
    private OnShareListener onShareListener;

    /**
     * Whether ads may appear. It is refreshed in getItemCount, so getItemViewType and
     * onBindViewHolder compute positions from the current ad-free state.
     */
    private boolean haveAd;

    private String getStoragePath() {
        String storage;
        if (App.context.getExternalFilesDir(null) != null) {
            storage = App.context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            storage = App.context.getFilesDir().getAbsolutePath();
        }
        return storage;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Forgets every closed ad slot, so those positions request ads again on their next bind.
     */
    public void clearRemoveSet() {
        adRemoveSet.clear();
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        haveAd = !ProUtils.isPro();
        // one ad slot at AD_START_POS, then one after every (AD_INTERVAL - 1) items
        if (haveAd && !willHideAd && itemCount > AD_START_POS) {
            // Example: with 8 works, (8 - 3) / 5 + 1 = 2 ad slots, for 10 rows with ads at
            // positions 3 and 9. With 3 or fewer works no ad is added.
            itemCount += (itemCount - AD_START_POS) / (AD_INTERVAL - 1) + 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the count in getItemCount: positions 3, 9, 15 and so on are ads, and every other
        // position falls back to the base class view type.
        if (haveAd && !willHideAd && position >= AD_START_POS && (position - AD_START_POS) % AD_INTERVAL == 0) {
            return AD_ITEM_TYPE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Gives the same result as adRemoveSet.contains(position), found by a linear scan.
     */
    public boolean hasRemoved(int position) {
        for (Integer integer : adRemoveSet) {
            if (position == integer) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_ITEM_TYPE) {
            ItemFeatureAdListBinding binding = ItemFeatureAdListBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(binding);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_breeder_list, parent, false);
        // every required child must exist, otherwise report the missing id
        int missingId = R.id.iv_delete;
        ImageView ivDelete = ViewBindings.findChildViewById(view, R.id.iv_delete);
        if (ivDelete != null) {
            missingId = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(view, R.id.iv_edit);
            if (ivEdit != null) {
                missingId = R.id.iv_holder;
                ImageView ivHolder = ViewBindings.findChildViewById(view, R.id.iv_holder);
                if (ivHolder != null) {
                    missingId = R.id.iv_like;
                    ImageView ivLike = ViewBindings.findChildViewById(view, R.id.iv_like);
                    if (ivLike != null) {
                        missingId = R.id.iv_share;
                        ImageView ivShare = ViewBindings.findChildViewById(view, R.id.iv_share);
                        if (ivShare != null) {
                            missingId = R.id.iv_show;
                            ImageView ivShow = ViewBindings.findChildViewById(view, R.id.iv_show);
                            if (ivShow != null) {
                                missingId = R.id.rl_compare;
                                RelativeLayout rlCompare = ViewBindings.findChildViewById(view, R.id.rl_compare);
                                if (rlCompare != null) {
                                    missingId = R.id.rl_item;
                                    RelativeLayout rlItem = ViewBindings.findChildViewById(view, R.id.rl_item);
                                    if (rlItem != null) {
                                        missingId = R.id.tv_name;
                                        TextView tvName = ViewBindings.findChildViewById(view, R.id.tv_name);
                                        if (tvName != null) {
                                            // ivHolder, rlCompare and rlItem are only checked for
                                            // presence. The binding gets the card root and the
                                            // other six views.
                                            ItemFaceBreederListBinding newBinding = new ItemFaceBreederListBinding(
                                                    (CardView) view, ivDelete, ivEdit, ivLike, ivShare, ivShow, tvName);
                                            return new HomeToonViewHolder(view, newBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced before each lookup, so the message names the first child that was
        // not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }


    /**
     * Binds one FBWork. bindData receives the data index computed in onBindViewHolder, not the
     * adapter position, and passes that index on to the select listener.
     */
    public class HomeToonViewHolder extends BaseViewHolder {

        ItemFaceBreederListBinding binding;


        public HomeToonViewHolder(@NonNull View itemView, ItemFaceBreederListBinding itemFaceBreederListBinding) {
            super(itemView);
            this.binding = itemFaceBreederListBinding;
        }

        @Override
        public void bindData(final int position, final FBWork feaWork) {
            // The image height is reset to viewWidth on every bind, so a recycled holder always
            // gets the same height.
            ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
            lp.height = (int) viewWidth;
            binding.ivShow.setLayoutParams(lp);
            // The id label is filled in but kept INVISIBLE.
            binding.tvName.setText("id: " + feaWork.workId);
            binding.tvName.setVisibility(View.INVISIBLE);
            binding.ivLike.setVisibility(isUseLike ? View.VISIBLE : View.INVISIBLE);
            binding.ivEdit.setVisibility(isUseEdit ? View.VISIBLE : View.INVISIBLE);
            // Work ids 0 and 1 take the else branch: they get no like or share, and a tap on the
            // card or the edit button only selects the item. All other ids get the full set of
            // actions.
            if (feaWork.workId != 0 && feaWork.workId != 1) {
                binding.ivShare.setVisibility(View.VISIBLE);
                // The liked state is recomputed on each bind by matching workId against the
                // favorite list. It is reset to unselected first, so a recycled holder does not
                // keep an old state.
                final List<FBWork> collectData = FavoriteManager.getInstance().getFavoriteWorks();
                binding.ivLike.setSelected(false);
                for (FBWork fbWork : collectData) {
                    if (feaWork.workId == fbWork.workId) {
                        binding.ivLike.setSelected(true);
                        break;
                    }
                }
                binding.ivDelete.setSelected(false);
                // Local file for the full image. It is both the download target and the path
                // handed to the share listener.
                String path = StoragePaths.workDir + feaWork.workId;
                // Negative ids load straight from the local file. Non-negative ids show the remote
                // thumbnail and fetch the full image when the file is missing.
                if (feaWork.workId < 0) {
                    Glide.with(binding.ivShow)
                            .load(path)
                            .apply(new RequestOptions().placeholder(R.drawable.importpage_loading_image))
                            .into(binding.ivShow);
                } else {
                    String thumb = feaWork.thumbnailUrl;
                    String imgUrl = feaWork.imgUrl;
                    if (feaWork.thumbnailUrl.contains("toonhub://")) {
                        thumb = CdnManager.getInstance().getUrl(true, "facebreeder/previews") + thumb.replace("toonhub://facebreeder", "");
                        imgUrl = CdnManager.getInstance().getUrl(true, "facebreeder/previews") + imgUrl.replace("toonhub://facebreeder", "");
                    }
                    Glide.with(binding.ivShow)
                            .load(thumb)
                            .apply(new RequestOptions().placeholder(R.drawable.importpage_loading_image))
                            .into(binding.ivShow);
                    // The download starts only when the file is absent, so rebinding the same work
                    // does not repeat it. Progress updates are ignored.
                    if (!new File(path).exists()) {
                        try {
                            DownloadManager.getInstance().download("", imgUrl, path, new DownloadManager.DownloadListener() {
                                @Override
                                public void update(String tag, long have, long total, DownloadState state) {
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }

                binding.ivEdit.setOnClickListener(v -> onSelectItem(position, feaWork, v));

                binding.ivLike.setOnClickListener(v -> {
                    if (onLikeListener != null) {
                        onLikeListener.onLike(feaWork, binding);
                    }
                });

                binding.ivShare.setOnClickListener(v -> {
                    if (onShareListener != null) {
                        onShareListener.onShare(feaWork, path);
                    }
                });


                // Card taps select the item. When kind is 2 or 3, they also log a click event once
                // per work id.
                itemView.setOnClickListener(v -> onItemClick(position, feaWork, v));

                // Show events are logged only for kinds 2 and 3, once per work id.
                if (kind == 2 || kind == 3) {
                    if (gaShowSet.add(feaWork.workId)) { // 使用Set去重
                        Analytics.logEvent("Evvito_捏脸_社区图_展示");
                    }
                }
            } else {
                binding.ivLike.setVisibility(View.INVISIBLE);
                binding.ivShare.setVisibility(View.INVISIBLE);
                String path = StoragePaths.workDir + feaWork.workId;
                // Ids 0 and 1 fetch their full image on a background thread through
                // ImagePathUtils, while the card shows the thumbnail URL unchanged.
                if (!new File(path).exists()) {
                    TaskExecutor.executor.execute(() -> ImagePathUtils.downloadImage(feaWork.imgUrl, StoragePaths.workDir + feaWork.workId));
                }
                Glide.with(binding.ivShow)
                        .load(feaWork.thumbnailUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.importpage_loading_image))
                        .into(binding.ivShow);

                itemView.setOnClickListener(v -> onSelectClick(position, feaWork, v));
                binding.ivEdit.setOnClickListener(v -> onSelectThumb(position, feaWork, v));

            }


        }

        /**
         * Selects the item, then logs the first click per work id for kinds 2 and 3, the same as
         * onItemClick does for other works.
         */
        private void onSelectClick(int position, FBWork feaWork, View view) {
            if (null != onSelectListener) {
                onSelectListener.onSelect(position, feaWork);
            }
            if (kind == 2 || kind == 3) {
                if (gaClickSet.add(feaWork.workId)) { // Set添加成功表示是首次点击
                    Analytics.logEvent("Evvito_捏脸_社区图_点击");
                }
            }

        }

        /**
         * Only forwards to the select listener, with no event logging.
         */
        private void onSelectThumb(int position, FBWork feaWork, View view) {
            if (null != onSelectListener) {
                onSelectListener.onSelect(position, feaWork);
            }

        }

        private void onSelectItem(int position, FBWork feaWork, View view) {
            if (null != onSelectListener) {
                onSelectListener.onSelect(position, feaWork);
            }

        }

        private void onItemClick(int position, FBWork feaWork, View view) {
            if (null != onSelectListener) {
                onSelectListener.onSelect(position, feaWork);
            }
            if (kind == 2 || kind == 3) {
                if (gaClickSet.add(feaWork.workId)) { // 使用Set去重
                    Analytics.logEvent("Evvito_捏脸_社区图_点击");
                }
            }

        }

        private void onDelete(FBWork feaWork, View view) {
            if (null != onDeleteListener) {
                onDeleteListener.onDelete(feaWork, binding);
            }

        }
    }


    /**
     * Binds an ad slot. Here position is the adapter position, which is the key for adPosMap and
     * adRemoveSet.
     */
    public class AdViewHolder extends BaseViewHolder {
        private final ItemFeatureAdListBinding binding;
        private View shownAdView;

        public AdViewHolder(ItemFeatureAdListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(final int position, FBWork feaWork) {
            AppConfigManager.getInstance().getClass();
            Context appContext = App.context;
            // Ads can be switched off after the slot was created, so the container is hidden
            // instead of loading an ad.
            if (!haveAd || willHideAd || ProUtils.isPro()) {
                binding.adLayout.setVisibility(View.GONE);
                return;
            }
            // Both the close button and the ad's own onClose go through onAdRemove.
            binding.ivCloseDefault.setOnClickListener(view -> onAdRemove(position, view));
            if (shownAdView != null) {
                binding.adLayout.removeView(shownAdView);
                shownAdView = null;
            }
            View adView;
            synchronized (adPosMap) {
                adView = adPosMap.get(position);
            }
            // Three cases: a cached ad view is shown at once, a slot never closed starts a load,
            // and a closed slot collapses to zero height.
            if (adView != null) {
                binding.adLayout.setVisibility(View.VISIBLE);
                changeAdContainerHeight(false);
                binding.ivHolder.setVisibility(View.INVISIBLE);

                // An Android View can have only one parent, so the cached ad is detached from its
                // previous holder's container before being added here.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                binding.adLayout.addView(adView);
                shownAdView = adView;
            } else if (!hasRemoved(position)) {
                binding.adLayout.setVisibility(View.VISIBLE);
                changeAdContainerHeight(false);
                binding.ivHolder.setVisibility(View.VISIBLE);
                // The context passed to the constructor must be an Activity for this cast. The ad
                // is requested in dp, viewWidth wide and 1.78 times that tall.
                FeedAdManager.instance.loadAd((Activity) context, DensityUtils.px2dp(viewWidth),
                        DensityUtils.px2dp(viewWidth * 1.78f), new FeedAdManager.AdLoadListener() {
                    @Override
                    public void onClose() {
                        onAdRemove(position, null);
                    }

                    @Override
                    public void onLoadDone(View nei) {
                        // Caches the loaded view, then rebinds through the root view's UI-thread
                        // queue. The next bindData takes the cached branch and attaches the view.
                        synchronized (adPosMap) {
                            if (adRemoveSet.contains(position)) {
                                return;
                            }
                            adPosMap.put(position, nei);
                        }
                        binding.getRoot().post(() -> FaceBreederItemAdapter.this.notifyItemChanged(position));
                    }
                });
            } else {
                changeAdContainerHeight(true);
            }
        }

        /**
         * Sets the slot to viewWidth × 1.78 pixels and VISIBLE, or to zero height and GONE when
         * adInvisible is true, so a closed ad leaves no gap in the list.
         */
        private void changeAdContainerHeight(boolean adInvisible) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            lp.height = (int) (viewWidth * 1.78);
            if (adInvisible) {
                lp.height = 0;
            }
            binding.getRoot().setLayoutParams(lp);
            if (adInvisible) {
                binding.getRoot().setVisibility(View.GONE);
            } else {
                binding.getRoot().setVisibility(View.VISIBLE);
            }
        }

        /**
         * Stores null for the slot and marks it closed under the same lock the loader uses. It
         * then rebinds, so bindData reaches the collapse branch.
         */
        private void onAdRemove(int position, View view) {
            synchronized (adPosMap) {
                adPosMap.put(position, null);
                adRemoveSet.add(position);
            }
            notifyItemChanged(position);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            // Ad holders get no data item.
            holder.bindData(position, null);
        } else if (holder instanceof HomeToonViewHolder) {

            // skip the ad slots in front of this position
            int truePos = position;
            if (haveAd && !willHideAd && position > AD_START_POS) {
                // Subtracts the ads that come before this position: (position - 3) / 6 slots after
                // the first, plus the first. Example: position 10 has ads at 3 and 9 before it, so
                // it maps to 10 - 1 - 1 = 8. Positions 0 to 2 map unchanged, and 3 is itself an
                // ad.
                truePos = position - (position - AD_START_POS) / AD_INTERVAL - 1;
            }
            holder.bindData(truePos, dataList.get(truePos));
        }

    }


    //点击收藏出回调给外部Base下
    public interface OnLikeListener {
        /**
         * Receives the row binding along with the work, so the receiver can change that row's
         * views, such as the like button state.
         */
        void onLike(FBWork feaWork, ItemFaceBreederListBinding binding);
    }

    public interface OnShareListener {
        /**
         * path is the local full-image file, which may not exist yet if its download has not
         * finished.
         */
        void onShare(FBWork feaWork, String path);
    }

    public interface OnDeleteListener {
        void onDelete(FBWork feaWork, ItemFaceBreederListBinding binding);
    }

    private OnLikeListener onLikeListener;

}
