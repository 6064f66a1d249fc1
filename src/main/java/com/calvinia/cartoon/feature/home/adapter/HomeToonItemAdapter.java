/*
 * Backs the home RecyclerView grid, placing native ad cells among the content cards. When ads are
 * on, position 3 and every fifth position after it (3, 8, 13, ...) is an ad, and every other
 * position is mapped back to a dataList index before binding. HomeToonViewHolder sizes each card
 * image from the shared column width and the item's aspect ratio, then loads the preview with
 * Glide. AdViewHolder reuses an ad view cached in adPosMap by adapter position or requests a new
 * one. Load and close callbacks fill adPosMap and adRemoveSet, and a closed position collapses to
 * zero height on its next bind. getItemCount, getItemViewType and onBindViewHolder all read haveAd
 * and willHideAd, so the count, the ad slots and the data offsets follow those flags together.
 */
package com.calvinia.cartoon.feature.home.adapter;

import com.bumptech.glide.Glide;
import app.analytics.Analytics;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.app.core.ad.AdLoader;
import common.app.core.ad.NativeAdListener;
import app.calvalor.task.BitmapUtils;
import app.home.toon.HomeToonManager;
import app.home.listeners.AdRefreshRunnable;
import app.home.listeners.AdCloseClickListener;
import app.home.listeners.ToonSelectClickListener;
import app.manager.ProUtils;
import app.resource.manager.MixManager;
import app.resource.manager.AnimateManager;
import app.util.DensityUtils;
import app.effect.manager.CartoonManager;
import feature.process.FeatureManager;
import common.sdk.ads.AdSdkHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garviria.picsfeature.bean.feature.Feature;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemFeatureAdListBinding;
import com.calvinia.cartoon.databinding.ItemHomeToonListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

import prilaren.com.pack.bean.CartoonGroup;

/**
 * 首页卡通图列表适配器
 */
public class HomeToonItemAdapter extends BaseAdapter<HomeToonItem> {
    private static final String TAG = "HomeToonItemAdapter";

    private static final int AD_ITEM_TYPE = 100;
    /**
     * Pixel width that every card image is sized against: screen width minus 54dp, halved. For
     * example, a 1080px screen at density 3 gives (1080 - 162) / 2 = 459px.
     */
    private final float viewWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(54)) / 2f;
    private Context context;
    /**
     * Re-read from ProUtils on every getItemCount, so turning pro removes the ad slots at the next
     * count.
     */
    private boolean haveAd; // 是否展示ad
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * When true, ad slots are left out everywhere: no ad count, no ad view type and no position
     * shift when binding.
     */
    private boolean willHideAd;

    /**
     * Loaded ad views by adapter position, guarded by synchronizing on this map because the load
     * and close callbacks write to it; a null value marks a closed ad.
     */
    public final Map<Integer, View> adPosMap = new HashMap<>(); // [key: 位置, value: ad view]
    /**
     * Adapter positions whose ad was closed; these bind to a collapsed cell, and load results that
     * arrive later for them are dropped.
     */
    public final Set<Integer> adRemoveSet = new HashSet<>();

    /**
     * Positions waiting for a rebind; because it is a PriorityQueue, setScrollState drains them in
     * ascending position order.
     */
    private Queue<Integer> adIndexQueue = new PriorityQueue<>();

    /**
     * With start 3 and interval 5, ads sit at positions 3, 8, 13, ..., so four content items lie
     * between two ads.
     */
    private static final int AD_START_POS = 3;
    private static final int AD_INTERVAL = 5;

    /**
     * Ads are shown only to non-pro users; this is checked here and again on every getItemCount.
     */
    public HomeToonItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        haveAd = !ProUtils.isPro();
    }

    /**
     * Empties the closed-ad record, so those positions request ads again the next time they are
     * bound.
     */
    public void clearRemoveSet() {
        adRemoveSet.clear();
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        haveAd = !ProUtils.isPro();
        // For N content items, ads add (N - 3) / 4 + 1 when N > 3, because the first ad follows
        // three items and each later ad follows four more. For example, N = 7 gives items 0-2, an
        // ad at 3, items 3-6 at 4-7 and an ad at 8, for a total of 9.
        int adCount = haveAd && !willHideAd ? (itemCount > AD_START_POS ? (itemCount - AD_START_POS) / (AD_INTERVAL - 1) + 1 : 0) : 0;
        return itemCount + adCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 3, 8, 13, ... are ad cells; every other position uses the base type, as
        // do all positions when ads are off or hidden.
        if (haveAd && !willHideAd && position >= AD_START_POS) {
            if ((position - AD_START_POS) % AD_INTERVAL == 0) {
                return AD_ITEM_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Scans adRemoveSet linearly, comparing by int value, so the result equals
     * adRemoveSet.contains(pos).
     */
    public boolean hasRemoved(int pos) {
        for (Integer adRemovePos : adRemoveSet) {
            if (pos == adRemovePos) {
                return true;
            }
        }
        return false;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
        // Only on reaching the idle state does this drain adIndexQueue, polling positions in
        // ascending order and rebinding each with notifyItemChanged; any other state is just
        // recorded.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && adIndexQueue != null) {
            while (adIndexQueue.peek() != null) {
                Integer pos = adIndexQueue.poll();
                if (pos != null) {
                    notifyItemChanged(pos);
                }
            }
        }
    }

    /**
     * Nothing is rebound here; the count, view types and position offsets pick the flag up the
     * next time the RecyclerView asks for them.
     */
    public void setWillHideAd(boolean willHideAd) {
        this.willHideAd = willHideAd;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            // Ad holders get the raw adapter position, which is the key into adPosMap and
            // adRemoveSet.
            holder.bindData(position, null);
        } else if (holder instanceof HomeToonViewHolder) {
            // 避免因为广告而位置错误
            int filterPos = position;
            // Subtracts the number of ad cells before this position, (position - 3) / 5 + 1. For
            // example, position 4 maps to 3 and position 9 maps to 9 - 2 = 7. Positions below 3
            // have no ad before them.
            if (haveAd && !willHideAd && filterPos > AD_START_POS) {
                filterPos -= (filterPos - AD_START_POS) / AD_INTERVAL + 1;
            }
            // The holder and its click listener receive this data index, not the adapter position.
            holder.bindData(filterPos, dataList.get(filterPos));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_ITEM_TYPE) {
            return new AdViewHolder(ItemFeatureAdListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            ItemHomeToonListBinding binding = ItemHomeToonListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeToonViewHolder(binding.getRoot(), binding);
        }
    }

    // 主页卡通图
    public class HomeToonViewHolder extends BaseViewHolder {
        public ItemHomeToonListBinding binding;
        private final int holderHeight;

        public HomeToonViewHolder(@NonNull View itemView, ItemHomeToonListBinding binding) {
            super(itemView);
            this.binding = binding;
            // Placeholder height from the inflated layout, kept so each bind can restore it after
            // a type 4 item has shrunk it on this recycled holder.
            this.holderHeight = binding.ivHolder.getLayoutParams().height;
        }

        @Override
        public void bindData(int position, HomeToonItem home) {
            // 显示new标签
            if (home.isNew == 1 && !HomeToonManager.instance.isFavorite(home)) {
                binding.tvNew.setVisibility(View.VISIBLE);
                binding.ivHot.setVisibility(View.GONE);
            } else {
                binding.tvNew.setVisibility(View.GONE);
                binding.ivHot.setVisibility(home.hot == 1 ? View.VISIBLE : View.INVISIBLE);
            }
            // Holders are reused across item types, so state that only type 4 sets is reset first:
            // the animation badge and the placeholder height.
            binding.ivAnim.setVisibility(View.GONE);
            ViewGroup.LayoutParams holderLp = binding.ivHolder.getLayoutParams();
            holderLp.height = holderHeight;
            binding.ivHolder.setLayoutParams(holderLp);
            // The type picks the source: 0 feature, 1 cartoon, 2 mix template, 4 animated
            // template, and 3, 6, 7 fixed entrance images. Any other type gets only the badge and
            // reset steps above.
            if (home.type == 0) {
                // pic feature
                Feature f = FeatureManager.getInstance().findById(home.id);
                // The flag is stored on the item, so the show event is logged once per item object
                // however often the item is rebound.
                if (!home.hasSendShowFirebase) {
                    Analytics.logEvent("logShow_" + f.name);
                    home.hasSendShowFirebase = true;
                }
                // Height follows the feature's aspect ratio at the shared width. For example, a
                // 300x400 feature at 459px wide gives scale 0.75 and height 612px.
                float scale = 1f * f.width / f.height;
                float imageHeight = viewWidth / scale;
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                lp.height = (int) imageHeight;
                binding.ivShow.setLayoutParams(lp);
                binding.ivPro.setVisibility(f.pro && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
                binding.tvName.setText(f.id + "-本地-" + f.name);
                binding.tvName.setVisibility(View.INVISIBLE);
                Glide.with(binding.ivShow)
                        .load(f.getPreviewUrl())
                        .into(binding.ivShow);
            } else if (home.type == 1) {
                // cartoon
                CartoonManager cartoonManager = CartoonManager.instance;
                CartoonGroup.CartoonItem cartoon = cartoonManager.findItemById(home.id);
                CartoonGroup group = cartoonManager.findGroupByItem(cartoon);
                if (!home.hasSendShowFirebase) {
                    Analytics.logEvent("logShow_" + cartoon.name);
                    home.hasSendShowFirebase = true;
                }
                // Cartoon previews are square, so the height equals viewWidth.
                float scale = 1f / 1f;
                float imageHeight = viewWidth / scale;
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                lp.height = (int) imageHeight;
                binding.ivShow.setLayoutParams(lp);
                binding.ivPro.setVisibility(cartoon.pro == 1 && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
                binding.tvName.setText(cartoon.resId + "-服务器-" + cartoon.background);
                binding.tvName.setVisibility(View.INVISIBLE);
                // Only the two listed group ids get the animated preview, and only on devices
                // reporting at least 4.1 GB of total memory. Other cartoons, and cartoons with no
                // group, load the static preview.
                if (group == null || group.groupId != 100017 && group.groupId != 100018) {
                    Glide.with(binding.ivShow)
                            .load(cartoon.getPreviewUrl())
                            .into(binding.ivShow);
                } else {
                    Glide.with(binding.ivShow)
                            .load(BitmapUtils.getTotalMemoryGb() < 4.1 ? cartoon.getPreviewUrl() : cartoon.getPreviewAnimateUrl()) // 为兼容低内存设备
                            .into(binding.ivShow);
                }
            } else if (home.type == 2) {
                // 混合模板
                MixItem mixItem = MixManager.instance.findById(home.id);
                if (!home.hasSendShowFirebase) {
                    Analytics.logEvent("logShow_" + mixItem.name);
                    home.hasSendShowFirebase = true;
                }
                float scale = 1f * mixItem.width / mixItem.height;
                float imageHeight = viewWidth / scale;
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                lp.height = (int) imageHeight;
                binding.ivShow.setLayoutParams(lp);
                binding.ivPro.setVisibility(mixItem.pro == 1 && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
                binding.tvName.setText(mixItem.id + "-混合模板" + "\n" + mixItem.name);
                binding.tvName.setVisibility(View.INVISIBLE);
                Glide.with(binding.ivShow)
                        .load(mixItem.getPreviewUrl())
                        .into(binding.ivShow);
            } else if (home.type == 4) {
                // 动态模板
                AnimateItem animateItem = AnimateManager.instance.findById(home.id);
                // Same aspect-ratio sizing as features; for example, 400x200 at 459px wide gives a
                // height of 229px.
                float scale = 1f * animateItem.width / animateItem.height;
                float imageHeight = viewWidth / scale;
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                lp.height = (int) imageHeight;
                binding.ivShow.setLayoutParams(lp);
                binding.ivPro.setVisibility(animateItem.pro == 1 && !ProUtils.isPro() ? View.VISIBLE : View.INVISIBLE);
                binding.tvName.setText(animateItem.id + "-" + "动态模板" + "\n" + animateItem.name);
                binding.tvName.setVisibility(View.INVISIBLE);
                Glide.with(binding.ivShow)
                        .load(BitmapUtils.getTotalMemoryGb() < 4.1 ? animateItem.getPreviewUrlLowMem() : animateItem.getPreviewUrl())
                        .into(binding.ivShow);
                // Below 4.1 GB the low-memory preview is loaded and ivAnim is shown with it.
                if (BitmapUtils.getTotalMemoryGb() < 4.1) {
                    binding.ivAnim.setVisibility(View.VISIBLE);
                }
                // For images shorter than 100dp, the placeholder takes the image height;
                // holderHeight restores it on the next bind.
                if(imageHeight < DensityUtils.dp2px(100)){
                    ViewGroup.LayoutParams lp2 = binding.ivHolder.getLayoutParams();
                    lp2.height = lp.height;
                    binding.ivHolder.setLayoutParams(lp2);
                }
            } else if (home.type == 3) {
                // Evvito
                float scale = 0.74585634f;
                float imageHeight = viewWidth / scale;
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                lp.height = (int) imageHeight;
                binding.ivShow.setLayoutParams(lp);
                Glide.with(binding.ivShow)
                        .load(R.drawable.evvito_entrance_zh)
                        .into(binding.ivShow);
                binding.tvName.setVisibility(View.INVISIBLE);
                binding.ivPro.setVisibility(View.INVISIBLE);
            } else if (home.type == 6) {
                // AgeMorph
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                // Square card loaded from a bundled asset.
                lp.height = (int) viewWidth;
                binding.ivShow.setLayoutParams(lp);
                Glide.with(binding.ivShow)
                        .load(Uri.parse("file:///android_asset/banner/agemorph_entrance01_cn.webp"))
                        .into(binding.ivShow);
                binding.tvName.setVisibility(View.INVISIBLE);
                binding.ivPro.setVisibility(View.INVISIBLE);
            } else if (home.type == 7) {
                float scale = 0.74585634f;
                float imageHeight = viewWidth / scale;
                ViewGroup.LayoutParams lp = binding.ivShow.getLayoutParams();
                lp.height = (int) imageHeight;
                binding.ivShow.setLayoutParams(lp);
                Glide.with(binding.ivShow)
                        .load(Uri.parse("file:///android_asset/banner/facechanger_entrance_01.webp"))
                        .into(binding.ivShow);
                binding.tvName.setVisibility(View.INVISIBLE);
                binding.ivPro.setVisibility(View.INVISIBLE);
            }
            // 添加点击事件
            itemView.setOnClickListener(new ToonSelectClickListener(this, home, position));
        }
    }

    // 广告
    public class AdViewHolder extends BaseAdapter.BaseViewHolder {
        private final ItemFeatureAdListBinding binding;
        private View shownAdView;

        public AdViewHolder(ItemFeatureAdListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A shown cell is 1.78 times the column width tall. A hidden cell gets height 0 and GONE,
         * so a closed ad leaves no gap.
         */
        private void changeAdContainerHeight(boolean isHide) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            lp.height = (int) (viewWidth * 1.78);
            if (isHide) {
                lp.height = 0;
            }
            binding.getRoot().setLayoutParams(lp);
            if (isHide) {
                binding.getRoot().setVisibility(View.GONE);
            } else {
                binding.getRoot().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bindData(int position, Object data) {
            // Also checks ProUtils directly, so an ad cell bound right after upgrading stays
            // hidden even before getItemCount refreshes haveAd.
            if (!haveAd || willHideAd || ProUtils.isPro()) {
                binding.adLayout.setVisibility(View.GONE);
                return;
            }
            // 关闭广告
            binding.ivCloseDefault.setOnClickListener(new AdCloseClickListener(this, position));
            // 加载广告
            if (shownAdView != null && shownAdView.getParent() == binding.adLayout) {
                // A recycled holder may still hold another position's ad, which is detached before
                // this position's ad is placed.
                binding.adLayout.removeView(shownAdView);
            }
            shownAdView = null;
            View adView;
            // Read under the same lock that the load and close callbacks use.
            synchronized (adPosMap) {
                adView = adPosMap.get(position);
            }
            if (adView != null) {
                binding.adLayout.setVisibility(View.VISIBLE);
                changeAdContainerHeight(false);
                // The placeholder is hidden because a real ad fills the container.
                binding.ivHolder.setVisibility(View.INVISIBLE);
                // A View can have only one parent, and addView throws if it already has one, so a
                // cached ad still attached to another holder is moved here.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                binding.adLayout.addView(adView);
                shownAdView = adView;
            } else {
                // With no cached ad and no close, the cell shows the placeholder at full height
                // and requests one ad sized to the cell; closed positions collapse instead.
                if (!hasRemoved(position)) {
                    binding.adLayout.setVisibility(View.VISIBLE);
                    changeAdContainerHeight(false);
                    binding.ivHolder.setVisibility(View.VISIBLE);
                    AdLoader adLoader = AdLoader.instance;
                    // context must be an Activity, or this cast throws ClassCastException.
                    Activity activity = (Activity) context;
                    // The ad size is given in dp, so the pixel cell size is converted; the height
                    // uses the same 1.78 ratio as the container.
                    int adWidth = DensityUtils.px2dp(viewWidth);
                    int adHeight = DensityUtils.px2dp(viewWidth * 1.78f);
                    AdLoader.AdCallback callback = new AdLoader.AdCallback() {
                        @Override
                        public void onLoadDone(View adView) {
                            synchronized (adPosMap) {
                                // An ad that finishes loading after its position was closed is
                                // dropped rather than cached.
                                if (adRemoveSet.contains(position)) {
                                    return;
                                }
                                adPosMap.put(position, adView);
                            }
                            // Storing the view changes nothing on screen by itself; the posted
                            // runnable runs on the UI thread and receives the position to refresh.
                            binding.getRoot().post(new AdRefreshRunnable(HomeToonItemAdapter.this, position));
                        }

                        @Override
                        public void onClose() {
                            synchronized (adPosMap) {
                                // The null entry plus the removed mark send the next bind of this
                                // position to the collapse branch.
                                adPosMap.put(position, null);
                                adRemoveSet.add(position);
                            }
                            // Rebinds now, so the cell collapses at once.
                            notifyItemChanged(position);
                        }
                    };
                    adLoader.activity = activity;
                    AdSdkHolder.init(activity, "YOUR_APP_ID");
                    adLoader.adNative = TTAdSdk.getAdManager().createAdNative(activity);
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId("YOUR_AD_CODE_ID")
                            .setExpressViewAcceptedSize(adWidth, adHeight)
                            .setAdCount(1)
                            .build();
                    adLoader.adNative.loadNativeExpressAd(adSlot, new NativeAdListener(adLoader, callback));
                } else {
                    // Closed ad: the cell collapses, and no new request is made until
                    // clearRemoveSet.
                    changeAdContainerHeight(true);
                }
            }
        }
    }
}
