/*
 * Lists AI effect cards and, for users who are not VIP, adds one extra ad row after the last card.
 * getItemCount rereads the VIP state on every call and records the total in count, and
 * getItemViewType uses that stored total to pick out the ad row. onCreateViewHolder inflates the
 * layout for the requested type and checks its required children. onBindViewHolder then passes
 * either the effect at the same index or null to the holder. A card click is reported through
 * onSelectListener, and an ad click logs an event and opens the purchase screen.
 */
package com.calvinia.cartoon.feature.home.adapter;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.App;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemAiEffectCardBinding;
import com.calvinia.cartoon.databinding.ItemAiEffectsAdBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.List;

import app.analytics.Analytics;
import app.manager.ProUtils;

import app.util.DensityUtils;

import com.bumptech.glide.request.RequestOptions;

public class AiEffectsAdapter extends BaseAdapter<AiEffectInfo> {
    /**
     * View type of the trailing ad row. It has to differ from every type that
     * super.getItemViewType can return, or cards would be created as ad holders.
     */
    private static final int AD_ITEM_TYPE = 101;

    private Context context;
    /**
     * Total rows as of the last getItemCount call, including the ad row when there is one.
     */
    private int count;
    private boolean haveAd;

    public AiEffectsAdapter(List<AiEffectInfo> list, Context context) {
        super(list);
        this.context = context;

        haveAd = !ProUtils.isPro();
    }

    @Override
    public int getItemCount() {
        int dataCount = super.getItemCount();
        // VIP state is reread on every call, so a status change adds or removes the ad row the
        // next time the list is counted.
        haveAd = !ProUtils.isPro();
        // Example: with 5 effects and no VIP, the total is 6 and index 5 is the ad row; with VIP,
        // the total is 5.
        int realCount = haveAd ? dataCount + 1 : dataCount;
        count = realCount;
        return realCount;
    }

    @Override
    public int getItemViewType(int position) {
        // This depends on haveAd and count as set by the latest getItemCount call. With count 6
        // and an ad, only position 5 returns AD_ITEM_TYPE.
        return haveAd && position == count - 1 ? AD_ITEM_TYPE : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == AD_ITEM_TYPE) {
            View adView = LayoutInflater.from(context).inflate(R.layout.item_ai_effects_ad, parent, false);
            // Every required child must exist; the id of the first missing one is reported
            int missingId = R.id.iv_pro;
            ImageView proImage = ViewBindings.findChildViewById(adView, R.id.iv_pro);
            if (proImage != null) {
                missingId = R.id.rl_ad;
                if (ViewBindings.findChildViewById(adView, R.id.rl_ad) != null) {
                    // The root of the ad layout is cast to RelativeLayout. rl_ad is only checked
                    // for presence and is not kept in the binding.
                    ItemAiEffectsAdBinding adBinding = new ItemAiEffectsAdBinding((RelativeLayout) adView, proImage);
                    return new AdViewHolder(adBinding);
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(adView.getResources().getResourceName(missingId)));
        }

        View cardView = LayoutInflater.from(context).inflate(R.layout.item_ai_effect_card, parent, false);
        // Each id is recorded just before its lookup, so the exception below names the first child
        // that is missing. For example, with iv_after present and iv_before absent, the message
        // names iv_before.
        int missingId = R.id.iv_after;
        RoundedImageView afterImage = ViewBindings.findChildViewById(cardView, R.id.iv_after);
        if (afterImage != null) {
            missingId = R.id.iv_before;
            RoundedImageView beforeImage = ViewBindings.findChildViewById(cardView, R.id.iv_before);
            if (beforeImage != null) {
                missingId = R.id.ll_preview;
                if (ViewBindings.findChildViewById(cardView, R.id.ll_preview) != null) {
                    missingId = R.id.ll_title;
                    if (ViewBindings.findChildViewById(cardView, R.id.ll_title) != null) {
                        missingId = R.id.rl_bottom;
                        if (ViewBindings.findChildViewById(cardView, R.id.rl_bottom) != null) {
                            missingId = R.id.rl_card;
                            RelativeLayout cardLayout = ViewBindings.findChildViewById(cardView, R.id.rl_card);
                            if (cardLayout != null) {
                                missingId = R.id.tv_describe;
                                TextView describeText = ViewBindings.findChildViewById(cardView, R.id.tv_describe);
                                if (describeText != null) {
                                    missingId = R.id.tv_title;
                                    TextView titleText = ViewBindings.findChildViewById(cardView,
                                            R.id.tv_title);
                                    if (titleText != null) {
                                        missingId = R.id.tv_use;
                                        if (ViewBindings.findChildViewById(cardView, R.id.tv_use) != null) {
                                            // Only six views are handed to the binding.
                                            // ll_preview, ll_title, rl_bottom and tv_use are
                                            // required to exist but are never referenced again.
                                            ItemAiEffectCardBinding effectBinding = new ItemAiEffectCardBinding(
                                                    (RelativeLayout) cardView, afterImage, beforeImage, cardLayout,
                                                    titleText, describeText);
                                            View itemView = effectBinding.getRoot();
                                            return new AiEffectHolder(itemView, effectBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(cardView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The ad holder gets null data because it shows fixed content.
        if (holder instanceof AiEffectsAdapter.AdViewHolder) {
            holder.bindData(position, null);
        } else if (holder instanceof AiEffectsAdapter.AiEffectHolder) {
            // Card positions match indices in dataList directly, because the ad row comes only
            // after the last card.
            AiEffectInfo effectInfo = dataList.get(position);
            holder.bindData(position, effectInfo);
        }
    }

    public class AiEffectHolder extends BaseViewHolder {
        ItemAiEffectCardBinding binding;

        public AiEffectHolder(@NonNull View itemView, ItemAiEffectCardBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, AiEffectInfo effectInfo) {
            // A null effect leaves the holder exactly as it was bound before, without margin,
            // text, images or click listener updates.
            if (effectInfo == null) {
                return;
            }
            // Handle margin
            if (ProUtils.isPro() && position == getItemCount() - 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.relativeLayout.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(70f);
                binding.relativeLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.relativeLayout.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(0f);
                binding.relativeLayout.setLayoutParams(layoutParams);
            }
            binding.subtitleText.setText(effectInfo.describe);
            binding.titleText.setText(effectInfo.title);

            // When previews is null, both image requests are skipped and nothing in this method
            // replaces the images already set on the views.
            if (effectInfo.previews != null) {
                Glide.with(binding.iconImage)
                        .load(effectInfo.getPreviewOrigin())
                        .apply(new RequestOptions().placeholder(R.drawable.importpage_loading_image))
                        .into(binding.iconImage);
                Glide.with(binding.coverImage)
                        .load(effectInfo.getPreviewUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.importpage_loading_image))
                        .into(binding.coverImage);
            }

            // The lambda captures the position and effect at bind time, so a click reports the
            // values from the most recent bind of this holder.
            itemView.setOnClickListener(view -> {
                notifySelected(position, effectInfo, view);
            });
        }

        private void notifySelected(int pos, AiEffectInfo effectInfo, View view) {
            // Selection is reported only when a listener has been set, and otherwise the click
            // does nothing.
            if (onSelectListener != null) {
                onSelectListener.onSelect(pos, effectInfo);
            }
        }
    }

    public class AdViewHolder extends BaseAdapter.BaseViewHolder {
        ItemAiEffectsAdBinding binding;

        public AdViewHolder(ItemAiEffectsAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, Object data) {
            Context context = App.context;
            // Ad Image
            binding.adImage.setImageResource(R.drawable.home_banner_pro_cn);
            itemView.setOnClickListener(view -> openPurchase(view));
        }

        private void openPurchase(View v) {
            Analytics.logEvent("ai特效页_点击底部内购");
            // The context given to the adapter's constructor must be an Activity, because it is
            // cast here when the ad is clicked.
            PurchaseActivity.launch((Activity) AiEffectsAdapter.this.context, 64, null);
        }
    }
}
