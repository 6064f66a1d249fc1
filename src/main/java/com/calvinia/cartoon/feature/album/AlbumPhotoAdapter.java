/*
 * Feeds the album screen's grid and switches it between three modes held in mode. Mode 0 shows
 * dataList as built by setDataList: a camera tile, optional demo tiles, then the user's photos.
 * Mode 1 shrinks the grid to one row, a CelebsViewHolder with keyword tabs and a strip of recent
 * celebrities. Tapping a keyword fetches image configs through CelebsRepository. Mode 2 shows
 * those configs as CELEBS tiles below a cancel bar at position 0, so every data index is shifted
 * by one.
 */
package com.calvinia.cartoon.feature.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemAlbumCelebsBinding;
import com.calvinia.cartoon.databinding.ItemAlbumCelebsPhotoBarBinding;
import com.calvinia.cartoon.databinding.ItemAlbumPhotoBinding;
import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import app.callback.ResultCallback;
import app.celebs.cache.CelebsRepository;
import app.celebs.cache.ImageConfigLoader;
import com.calvinia.cartoon.feature.album.celebs.RecentCelebsAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import app.calvalor.task.BitmapUtils;
import app.analytics.Analytics;
import app.manager.AppSession;
import app.cdn.CdnManager;
import app.util.TaskExecutor;
import com.calvinia.cartoon.view.CelebsListView;
import com.calvinia.cartoon.view.SquareRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoAdapter extends BaseAdapter<FileItem> {

    /**
     * View types returned by getItemViewType and read back by onCreateViewHolder and
     * onBindViewHolder. The three values must stay distinct.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_CATEGORY = 1;
    private final int TYPE_CELEBS = 2;

    public final Context context;
    public Runnable onCelebsLoaded;
    public Runnable onPhotoLoaded;
    public BaseAdapter.OnSelectListener<CelebsKeyword> keywordHolder;
    public OnSelectListener selectListener;
    /** The camera tile was tapped. */
    public Runnable cameraListener;
    /** A cell's magnifier was tapped; a tapped photo goes to onSelectListener. */
    public BaseAdapter.OnSelectListener<FileItem> itemTapListener;
    /** A celebrity image was tapped, in the grid or in the recent row. */
    public ResultCallback<CelebsImageConfig> celebsListener;
    /** The keyword page was refreshed. */
    public Runnable refreshListener;
    /**
     * Keywords of the current page. initKeywordTabs fills this on first need and reuses it on
     * later binds while it is non-null.
     */
    public List<CelebsKeyword> celebsKeywords;

    //展示模式
    // 0: 正常模式, 1：推荐名人分类（和各种推荐配置），2：某个名人下的文件列表
    public int mode = 0;
    /**
     * Records the last celebrity mode entered, 1 or 2. setMode(0) leaves it unchanged.
     */
    public int lastMode = 1;

    /**
     * -1 means no celebrity image is selected. CelebsBarViewHolder schedules its init runnable
     * only in that state.
     */
    public int selectedPosition = -1;//选中编号
    /**
     * Index into celebsKeywords of the tapped keyword. onKeywordClick sets it before configs are
     * requested, and -1 means none; isLoading reads it.
     */
    public int selectedKeywordPos = -1;
    /**
     * Page index passed to CelebsRepository.getKeywordPage, with a page size of 20.
     */
    public int celebsIndex = 0;

    /**
     * The configs now in use: either the recent list from loadRecentCelebs or those loaded for a
     * keyword. Mode 2 builds its tiles from this list, in the same order.
     */
    public List<CelebsImageConfig> celebsConfigs;

    public AlbumPhotoAdapter(Context context) {
        super(new ArrayList<FileItem>());
        this.context = context;
    }

    public void setMode(int m) {
        this.mode = m;

        // Entering mode 1 empties the photo list, since that mode shows only the single category
        // row.
        if (m == 1) {
            if (this.dataList != null) {
                this.dataList.clear();
            }
        }
        if (this.mode == 1 || this.mode == 2) {
            this.lastMode = this.mode;

            // Mode 1 drops the old configs. Mode 2 replaces dataList with one tile per config, so
            // the camera and demo tiles stay gone until setDataList runs again. Example: three
            // configs give a dataList of three CELEBS items and an item count of four.
            if (this.lastMode == 1) {
                this.celebsConfigs = null;
            } else {
                this.dataList = this.buildFileItems(this.celebsConfigs);
            }
        }

        // Runs for every mode, 0 included, because both item count and view types depend on mode.
        this.notifyDataSetChanged();
    }

    /** True from a keyword tap until its images show or fail to load. */
    public boolean isLoading() {
        return mode == 1 && selectedKeywordPos != -1;
    }

    public CelebsImageConfig getCelebsImageConfig(int pos) {
        // Returns null when the list is null or empty or pos is out of range; for example, pos 5
        // with five configs gives null.
        if (celebsConfigs != null && !celebsConfigs.isEmpty() && pos >= 0 && pos < celebsConfigs.size()) {
            return celebsConfigs.get(pos);
        }
        return null;
    }

    /**
     * Each config becomes one CELEBS item whose path is the config's thumbnail CDN URL and whose
     * id is the config id. The order is kept, so item k matches celebsConfigs index k.
     */
    public final List<FileItem> buildFileItems(List<CelebsImageConfig> configs) {
        List<FileItem> fileItems = new ArrayList<>();
        for (CelebsImageConfig config : configs) {
            FileItem fileItem = new FileItem(config.getThumbnailCdnUrl(), "", "", FileItem.MediaType.CELEBS);
            fileItem.setId(config.id);
            fileItems.add(fileItem);
        }
        return fileItems;
    }

    @Override
    public int getItemCount() {
        // Mode 1 always shows exactly one row, whatever dataList holds.
        if (this.mode == 1) {
            return 1;
        } else if (this.mode == 2) {
            // The extra position is the cancel bar at position 0.
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.mode == 1) {
            return TYPE_CATEGORY;
        } else if (this.mode == 2) {
            if (position == 0) {
                return TYPE_CELEBS;
            }
        }
        // Any mode other than 1 and 2, and every position after 0 in mode 2, uses the photo cell.
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder vh, int i) {
        if (this.getItemViewType(i) == TYPE_NORMAL) {
            if (this.mode == 0) {
                vh.bindData(i, dataList.get(i));
            } else if (this.mode == 2) {
                // Position 0 is the bar, so the data index is the position minus one; position 3
                // binds dataList item 2.
                vh.bindData(i, dataList.get(i - 1));
            }
        } else if (this.getItemViewType(i) == TYPE_CATEGORY) {
            // The category and bar holders take what they need from the adapter's fields, so they
            // are given null here.
            vh.bindData(i, null);
        } else if (this.getItemViewType(i) == TYPE_CELEBS) {
            vh.bindData(i, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView;
        if (i == TYPE_CATEGORY) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_celebs, viewGroup, false);
            // u tracks the ID being checked, so the exception below names the first view that is
            // missing.
            int u = R.id.celebs_list_view;
            CelebsListView celebsListView = (CelebsListView)itemView.findViewById(R.id.celebs_list_view);
            if (celebsListView != null) {
                u = R.id.iv_refresh;
                ImageView iv_refresh = (ImageView)itemView.findViewById(R.id.iv_refresh);
                if (iv_refresh != null) {
                    u = R.id.ll_recent;
                    LinearLayout llRecent = (LinearLayout)itemView.findViewById(R.id.ll_recent);
                    if (llRecent != null) {
                        u = R.id.rv_recent_celebs;
                        RecyclerView rvCelebs = (RecyclerView)itemView.findViewById(R.id.rv_recent_celebs);
                        if (rvCelebs != null) {
                            // The item root must be a LinearLayout for these casts to succeed.
                            return new CelebsViewHolder((LinearLayout)itemView, new ItemAlbumCelebsBinding((LinearLayout)itemView, celebsListView, iv_refresh, llRecent, rvCelebs));
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(u)));
        } else {
            // Any view type other than CATEGORY and CELEBS inflates the square photo cell.
            if (i != TYPE_CELEBS) {
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_photo, viewGroup, false);
                int u = R.id.iv_demo_tag;
                ImageView ivDemo = itemView.findViewById(R.id.iv_demo_tag);
                if (ivDemo != null) {
                    u = R.id.iv_magnifier;
                    ImageView ivMagnifier = (ImageView)itemView.findViewById(R.id.iv_magnifier);
                    if (ivMagnifier != null) {
                        u = R.id.iv_thumbnail;
                        ImageView ivThumbnail = (ImageView)itemView.findViewById(R.id.iv_thumbnail);
                        if (ivThumbnail != null) {
                            return new PhotoViewHolder((SquareRelativeLayout)itemView, new ItemAlbumPhotoBinding((SquareRelativeLayout)itemView, ivDemo, ivMagnifier, ivThumbnail));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(u)));
            } else {
                // The bar layout needs only its cancel icon.
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_celebs_photo_bar, viewGroup, false);
                ImageView ivCancel = (ImageView)itemView.findViewById(R.id.iv_cancel);
                if (ivCancel == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.iv_cancel)));
                } else {
                    return new CelebsBarViewHolder((LinearLayout)itemView, new ItemAlbumCelebsPhotoBarBinding((LinearLayout)itemView, ivCancel));
                }
            }
        }
    }

    @Override
    public void setDataList(List list) {
        // The list is rebuilt in a fixed order: the camera tile, one demo tile when the current
        // template has demos, two hair demo tiles for template type 7, then the given items.
        // Example: template type 0 with three demos and ten photos gives twelve items, with the
        // photos starting at index 2.
        this.dataList = new ArrayList<>();
        this.dataList.add(new FileItem("", "", "", FileItem.MediaType.ICON_CAMERA));

        List<String> demos = new ArrayList<>();
        // Type 0 reads demos from the session's feature and type 1 from the current item. If that
        // source is null, demos stays an empty list and no demo tile is added.
        if (AppSession.instance.getTemplateType() == 0) {
            if (AppSession.instance.feature.demos != null) {
                demos = AppSession.instance.feature.demos;
            }
        } else if (AppSession.instance.getTemplateType() == 1) {
            if (AppSession.instance.currentItem.demos != null) {
                demos = AppSession.instance.currentItem.demos;
            }
        }
        // A single tile stands for all demos, however many there are.
        if (demos.size() > 0) this.dataList.add(new PictureDemoItem(0));
        
        if (AppSession.instance.getTemplateType() == 7) {
            PictureDemoItem demoItem1 = new PictureDemoItem(0);
            demoItem1.setFilePath(CdnManager.getInstance().getUrl(true, "hair/demo/demo01.jpg"));
            demoItem1.setFileName("demo01");
            PictureDemoItem demoItem2 = new PictureDemoItem(1);
            demoItem2.setFilePath(CdnManager.getInstance().getUrl(true, "hair/demo/demo02.jpg"));
            demoItem2.setFileName("demo02");
            this.dataList.add(demoItem1);
            this.dataList.add(demoItem2);
        }

        if (list != null) {
            this.dataList.addAll(list);
        }
    }

    public class CelebsViewHolder extends BaseViewHolder {
        public final AlbumPhotoAdapter adapter = AlbumPhotoAdapter.this;
        public ItemAlbumCelebsBinding binding;
        public RecentCelebsAdapter recentAdapter;

        public CelebsViewHolder(@NonNull View itemView, ItemAlbumCelebsBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, FileItem data) {
            // A new RecentCelebsAdapter and a horizontal layout manager are set on every bind, so
            // nothing carries over from the previous bind. Item animations are turned off.
            this.recentAdapter = new RecentCelebsAdapter(new ArrayList<>());
            this.binding.recyclerView.setAdapter(recentAdapter);
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            this.binding.recyclerView.setItemAnimator(null);

            // Recent configs load before the tabs. This step also points the adapter's
            // celebsConfigs at the recent list.
            loadRecentCelebs();
            this.initKeywordTabs();

            this.binding.coverImage.setOnClickListener(new RefreshClickListener(this));
        }

        public final void initKeywordTabs() {
            if (AlbumPhotoAdapter.this.celebsKeywords == null) {
                // The page is fetched only while the field is null, so a rebind reuses the
                // keywords already shown.
                AlbumPhotoAdapter.this.celebsKeywords = CelebsRepository.INSTANCE.getKeywordPage(celebsIndex, 20);
            }
            List<String> names = new ArrayList<>();
            for (CelebsKeyword k : AlbumPhotoAdapter.this.celebsKeywords) {
                names.add(k.getDisplayName());
            }
            this.binding.celebsList.setTitleList(names);
            this.binding.celebsList.setOnItemSelectListener(new KeywordSelectListener(this));
            // Requests a new layout so the list view measures the new titles.
            this.binding.celebsList.requestLayout();

        }

        public final void loadRecentCelebs() {
            List<CelebsImageConfig> configs = CelebsRepository.INSTANCE.recentConfigs;
            // A null or empty recent list hides the section instead of showing an empty strip.
            if (configs != null && !configs.isEmpty()) {
                binding.contentLayout.setVisibility(View.VISIBLE);
                // Sharing this list makes getCelebsImageConfig's indices match the positions in
                // the recent strip.
                AlbumPhotoAdapter.this.celebsConfigs = configs;
                recentAdapter.setDataList(configs);
                recentAdapter.setOnSelectListener(new RecentSelectListener(this));
                recentAdapter.onItemClickListener = new RecentCelebsCallback(this);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
        }

        public final void onKeywordClick(int sPos) {
            // A tap outside the keyword list, or on a null entry, does nothing, and no event is
            // logged.
            if (sPos < 0 || sPos >= AlbumPhotoAdapter.this.celebsKeywords.size()) return;
            CelebsKeyword keyword = AlbumPhotoAdapter.this.celebsKeywords.get(sPos);
            if (keyword == null) return;
            Analytics.logEvent("导入页_名人_名字点击","1.8");
            Analytics.logEvent("导入页_名人_" + keyword.name,"1.8");
            // When offline, no request is made and selectedKeywordPos stays as it was. The retry
            // action carries sPos, so a retry repeats this same keyword.
            if (!BitmapUtils.isNetworkConnected(context)) {
                RetryDialog dialog = new RetryDialog(context);
                dialog.cancelCallback = DialogCancelAction.INSTANCE;
                dialog.retryCallback = new KeywordRetryAction(this, sPos);
                dialog.show();
                return;
            }
            if (selectListener != null) {
                // The listener is told type 0 before loading begins.
                selectListener.onSelect(0);
            }
            // Set before the lookup, so isLoading is already true when a cached result calls back
            // at once on this thread.
            selectedKeywordPos = sPos;
            CelebsRepository repository = CelebsRepository.INSTANCE;
            String name = keyword.name;
            String config = keyword.config;
            KeywordConfigCallback callback = new KeywordConfigCallback(this, sPos, keyword);
            // 缓存中已有则直接回调，否则在后台加载
            List<CelebsImageConfig> configs = repository.configCache.get(name);
            // The cache is keyed by the keyword's name. The loader also gets keyword.config, and
            // it runs on the shared TaskExecutor.executor.
            if (configs != null) {
                callback.onConfigLoaded(configs);
            } else {
                ImageConfigLoader task = new ImageConfigLoader(repository, config, name, callback);
                TaskExecutor.executor.execute(task);
            }
        }
    }

    /**
     * 垫底按钮，点击可取消名人图
     */
    public class CelebsBarViewHolder extends BaseViewHolder {
        public final AlbumPhotoAdapter adapter = AlbumPhotoAdapter.this;
        public ItemAlbumCelebsPhotoBarBinding binding;

        public CelebsBarViewHolder(@NonNull View view, ItemAlbumCelebsPhotoBarBinding binding) {
            super(view);
            this.binding = binding;
        }

        @Override
        public void bindData(int position, FileItem data) {
            // The runnable is posted only when nothing is selected. Posting it to the root runs it
            // later from the view's message queue, not during binding.
            if (AlbumPhotoAdapter.this.selectedPosition == -1) {
                this.binding.getRoot().post(new CelebsBarInitRunnable(this));
            }
            // Set on every bind because the holder may be recycled.
            this.binding.ivCancel.setOnClickListener(new CelebsBarCancelClickListener(this));
        }
    }

    /**
     * 相册图片列表项
     */
    public class PhotoViewHolder extends BaseViewHolder {
        public final AlbumPhotoAdapter adapter = AlbumPhotoAdapter.this;

        public ItemAlbumPhotoBinding binding;

        public PhotoViewHolder(@NonNull View view, ItemAlbumPhotoBinding binding) {
            super(view);
            this.binding = binding;
        }

        @Override
        public void bindData(final int index, FileItem fileItem) {
            // Both overlays are hidden first, so a recycled cell never keeps the icons of its
            // previous item. Each branch below shows again only what it needs.
            this.binding.ivMagnifier.setVisibility(View.GONE);
            this.binding.ivDemoTag.setVisibility(View.GONE);
            if (fileItem.getType() == FileItem.MediaType.ICON_CAMERA) {
                Glide.with(this.itemView)
                    .load(R.drawable.importpage_icon_camera)
                    .fitCenter()
                    .into(this.binding.ivThumbnail);
            } else if (fileItem.getType() == FileItem.MediaType.PICTURE_DEMO) {
                this.binding.ivDemoTag.setVisibility(View.VISIBLE);
                // Template 7 demos load straight from their path and always get the magnifier.
                // Other demos load a demo thumbnail and show the magnifier only when the demo's
                // file exists on the device.
                if (AppSession.instance.getTemplateType() == 7) {
                    this.binding.ivMagnifier.setVisibility(View.VISIBLE);
                    Glide.with(this.itemView)
                        .load(fileItem.getFilePath())
                        .centerCrop()
                        .into(this.binding.ivThumbnail);
                } else {
                    PictureDemoItem demoItem = (PictureDemoItem) fileItem;
                    Glide.with(this.itemView)
                        .load(demoItem.getDemoThumbnail())
                        .centerCrop()
                        .into(this.binding.ivThumbnail);

                    File file = new File(demoItem.getFilePath());
                    if (file.exists()) {
                        this.binding.ivMagnifier.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                this.binding.ivMagnifier.setVisibility(View.VISIBLE);
                Glide.with(this.itemView)
                    .load(fileItem.getFilePath())
                    .centerCrop()
                    .into(this.binding.ivThumbnail);
            }

            // Tapping anywhere on the cell reports this item and its adapter position.
            this.itemView.setOnClickListener(new PhotoItemClickListener(this, fileItem, index));
            // The else branch above made the magnifier visible for CELEBS items too; this hides it
            // again for them.
            if (fileItem.getType() == FileItem.MediaType.CELEBS) {
                this.binding.ivMagnifier.setVisibility(View.GONE);
            }
            // Set even when the magnifier is hidden, since a hidden view cannot be tapped.
            this.binding.ivMagnifier.setOnClickListener(new MagnifierClickListener(this, fileItem));
        }
    }

    public interface OnSelectListener {
        /**
         * onKeywordClick sends type 0 here.
         */
        void onSelect(int type);
    }
}
