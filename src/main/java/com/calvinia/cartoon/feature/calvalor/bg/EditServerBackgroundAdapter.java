/*
 * Binds background choices for a horizontal picker, where each BgResItem row shows a thumbnail or
 * a solid color card, a pro badge, a selection mark and a download indicator.
 * BgViewHolder.bindData picks the thumbnail source by bgType. It then sets the badge and selection
 * mark from the row position and the inherited selectData, calls updateDownloadState, and attaches
 * a BackgroundItemClickListener that holds the holder, item and position. updateDownloadState
 * works out availability from bundled assets or files on disk, caches it on the item and shows it
 * in the progress views. The adapter starts with an empty list.
 */
package com.calvinia.cartoon.feature.calvalor.bg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calvalor.background.BackgroundItemClickListener;
import app.manager.ProUtils;
import app.util.AppAssets;
import com.calvinia.cartoon.App;
import app.util.download.DownloadState;
import app.util.AlignMath;
import app.effect.manager.BgResRepository;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemBgResListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.ArrayList;

import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.bgres.BgResItem;

public class EditServerBackgroundAdapter extends BaseAdapter<BgResItem> {

    /**
     * Set by the panel's setup to the index of the row it chooses as the default selection.
     */
    public int selectIndex;
    /**
     * When true, a row whose name equals the selection's name is marked only if its color value
     * matches too.
     */
    public boolean useColorSelect;
    // Set when the list must be redrawn after the next choice (e.g. a download state changed).
    public boolean resetPending;

    /**
     * The context argument is not passed on, and the list starts empty.
     */
    public EditServerBackgroundAdapter(Context context) {
        super(new ArrayList<>());
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        // Inflates the row without attaching it, because RecyclerView attaches the row itself.
        return new BgViewHolder(ItemBgResListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindData(position, dataList.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @Override
    public void setOnSelectListener(OnSelectListener onItemSelectListener) {
        super.setOnSelectListener(onItemSelectListener);
    }

    public class BgViewHolder extends BaseViewHolder {

        public ItemBgResListBinding binding;

        /**
         * Replaced on each bind, because RecyclerView reuses holders across positions.
         */
        public BgResItem item;

        public BgViewHolder(@NonNull ItemBgResListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, BgResItem data) {
            // A null entry leaves the row showing whatever an earlier bound item put there.
            if (data == null) {
                return;
            }
            item = data;

            // Stays empty for solid colors and for an unnamed local item, and an empty url makes
            // the row load the default icon.
            String url = "";
            switch (item.bgType) {
                case 0: // local background
                    if (!TextUtils.isEmpty(item.name)) {
                        // A bundled thumbnail asset is preferred: the existence check uses the
                        // path built with false and the load uses the one built with true.
                        // Otherwise the remote thumbnail url is used.
                        if (AppAssets.exists(App.context, CartoonGroup.getBackgroundThumbAssetPath(item.name, false))) {
                            url = CartoonGroup.getBackgroundThumbAssetPath(item.name, true);
                        } else {
                            url = CartoonGroup.getBackgroundThumbUrl(item.name);
                        }
                    }
                    break;
                case 1: // gradient
                    url = "file:///android_asset/aicutout/thumb/gradient/" + item.name;
                    break;
                case 2: // pattern
                    url = "file:///android_asset/aicutout/thumb/pattern/" + item.name;
                    break;
                case 3: // texture
                    url = "file:///android_asset/aicutout/thumb/texture/" + item.name;
                    break;
                case 4: // solid color
                    break;
            }

            // Each branch shows one view and clears the other, so a recycled row never keeps a
            // stale picture or color card.
            if (item.bgType != 4) {
                binding.ivColorShow.setVisibility(View.INVISIBLE);
                binding.ivShow.setVisibility(View.VISIBLE);
                // Resets the image view's background to fully transparent.
                binding.ivShow.setBackgroundColor(0x00FFFFFF);
                if (TextUtils.isEmpty(url)) {
                    Glide.with(binding.ivShow)
                            .load(R.drawable.edit_icon_default_bg)
                            .into(binding.ivShow);
                } else {
                    Glide.with(binding.ivShow)
                            .load(url)
                            .into(binding.ivShow);
                }
            } else {
                binding.ivShow.setVisibility(View.INVISIBLE);
                binding.ivColorShow.setVisibility(View.VISIBLE);
                binding.ivShow.setImageBitmap(null);
                binding.ivColorShow.setCardBackgroundColor(item.color);
            }

            // A named item is never badged at position 0 and an unnamed one never at position 1.
            // Elsewhere the badge shows only when pro is 1 and ProUtils.isPro() is false. For
            // example, a named item at position 3 with pro 1 shows the badge for a non-pro user.
            if (!TextUtils.isEmpty(item.name)) {
                if (position == 0 || item.pro != 1 || ProUtils.isPro()) {
                    binding.ivPro.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivPro.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == 1 || item.pro != 1 || ProUtils.isPro()) {
                    binding.ivPro.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivPro.setVisibility(View.VISIBLE);
                }
            }
            // A row is marked when it is the selected object itself, or when both names are
            // non-null and equal and, with useColorSelect on, both colors match. For example, two
            // items sharing a name but differing in color are both marked unless useColorSelect is
            // true.
            if (selectData != null) {
                if (selectData != item) {
                    if (((BgResItem)selectData).name == null || item.name == null || !((BgResItem)selectData).name.equals(item.name) ||
                            (useColorSelect && ((BgResItem)selectData).color != item.color)) {
                        binding.ivSelect.setVisibility(View.INVISIBLE);
                    } else {
                        binding.ivSelect.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivSelect.setVisibility(View.VISIBLE);
                }
            } else {
                binding.ivSelect.setVisibility(View.INVISIBLE);
            }
            // With no selection, the default row is marked by the same position rule as the badge:
            // position 0 for a named item, position 1 for an unnamed one.
            if (selectData == null) {
                if (TextUtils.isEmpty(item.name)) {
                    if (position == 1) {
                        binding.ivSelect.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position == 0) {
                        binding.ivSelect.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Runs on every bind so the indicator follows the item's cached state, and the click
            // listener is rebuilt so it carries this bind's item and position.
            updateDownloadState(item);
            binding.getRoot().setOnClickListener(new BackgroundItemClickListener(this, item, position));
        }

        /**
         * Solid colors need no file, so they are forced to SUCCESS and the progress views are
         * hidden. Other types are checked only while their state is UNKNOWN, and the result is
         * written back to the item. Later binds therefore reuse it, and any other state already on
         * the item is kept.
         */
        public final void updateDownloadState(BgResItem item) {
            if (item.bgType == 4) {
                item.downloadState = DownloadState.SUCCESS;
                binding.progressContainer.setVisibility(View.GONE);
                return;
            }
            // 准备更新状态
            if (item.downloadState == DownloadState.UNKNOWN) {
                // Starts false, so a bgType outside 0 to 4 ends up as FAIL.
                boolean isDownloaded = false;
                switch (item.bgType) {
                    case 0: // local background
                        if (!TextUtils.isEmpty(item.name)) {
                            // A bundled asset counts at once; otherwise the file at the item's
                            // local path must exist, and an unnamed item counts as present.
                            if (AppAssets.exists(App.context, CartoonGroup.getBackgroundAssetPath(item.name, false))) {
                                isDownloaded = true;
                            } else {
                                String localPath = CartoonGroup.getBackgroundLocalPath(item.name);
                                isDownloaded = AlignMath.fileExists(localPath);
                            }
                        } else {
                            isDownloaded = true;
                        }
                        break;
                    case 1: // gradient
                        if (AppAssets.isInDir(item.name, "aicutout/gradient")) {
                            isDownloaded = true;
                        } else {
                            String path = BgResRepository.instance.getGradientPath(item);
                            if (AlignMath.fileExists(path)) {
                                // A file on disk counts only if its header decodes.
                                // inJustDecodeBounds reads the size without allocating pixels, and
                                // outWidth is not positive when the file cannot be decoded, so an
                                // unreadable file becomes FAIL.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                isDownloaded = options.outWidth > 0;
                            }
                        }
                        break;
                    case 2: // pattern
                        // Same check as for gradients, using the pattern asset directory and
                        // repository path.
                        if (AppAssets.isInDir(item.name, "aicutout/pattern")) {
                            isDownloaded = true;
                        } else {
                            String path = BgResRepository.instance.getPatternPath(item);
                            if (AlignMath.fileExists(path)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                isDownloaded = options.outWidth > 0;
                            }
                        }
                        break;
                    case 3: // texture
                        // Same check as for gradients, using the texture asset directory and
                        // repository path.
                        if (AppAssets.isInDir(item.name, "aicutout/texture")) {
                            isDownloaded = true;
                        } else {
                            String path = BgResRepository.instance.getTexturePath(item);
                            if (AlignMath.fileExists(path)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                isDownloaded = options.outWidth > 0;
                            }
                        }
                        break;
                    case 4: // solid color
                        isDownloaded = true;
                        break;
                }
                item.downloadState = isDownloaded ? DownloadState.SUCCESS : DownloadState.FAIL;
            }

            // 更新view
            if (item.downloadState == DownloadState.SUCCESS) {
                binding.progressContainer.setVisibility(View.GONE);
            } else if (item.downloadState == DownloadState.FAIL) {
                binding.progressContainer.setVisibility(View.VISIBLE);
                binding.progressState.setSelected(false);
            } else if (item.downloadState == DownloadState.ING) {
                binding.progressContainer.setVisibility(View.VISIBLE);
                binding.progressState.setSelected(true);
            }
        }
    }
}
