package com.calvinia.cartoon.feature.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.bean.BannerInfo;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityMainBinding;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.facebreeder.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.calvinia.cartoon.feature.home.adapter.AiEffectsAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeCategoryAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.mbti.MBTIToAlbumActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;
import com.calvinia.cartoon.view.loopscrollviewpager.BannerViewPagerAdapter;
import com.toon.core.manager.SelectionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;
import app.manager.EffectManager;
import app.resource.manager.AnimateManager;
import app.resource.manager.MixManager;

import album.AlbumEntry;
import app.util.AppAssets;
import app.effect.manager.CartoonManager;
import app.home.toon.CacheCleaner;
import app.home.toon.EmptyStateCallback;
import app.home.toon.HomeToonManager;
import app.home.toon.ToggleClickListener;
import app.home.toon.ToonListCallback;
import app.image.util.ImageMaskUtil;
import app.manager.AppSession;
import feature.process.FeatureManager;
import app.util.JsonUtils;
import app.util.TaskExecutor;
import permission.PermissionHelper;

/**
 * Home screen: the banner, the category bar over the trending grid of feature tiles, and the AR
 * tab. A tile opens its feature's first screen by the tile's type.
 */
public class MainActivity extends BaseActivity implements BaseAdapter.OnSelectListener<HomeToonItem> {
    /** Screen state, read by the cache cleaner; 1 while the home screen is resumed. */
    public static int status;

    public ActivityMainBinding binding;
    public HomePage homePage;
    public HomeCategoryAdapter categoryAdapter;
    public PermissionHelper cameraPermission;
    public AiEffectsAdapter aiEffectsAdapter;
    public HomeProjectsAdapter projectsAdapter;
    public BannerViewPagerAdapter bannerAdapter;
    /** This screen's thumbnail refresh, while it is the one in HistoryProject. */
    private Runnable refreshThumbnail;

    /** The trending page: its views, grid adapter and layout manager. */
    public static class HomePage {
        public ActivityMainBinding binding;
        public HomeToonItemAdapter toonAdapter;
        public OffsetStaggeredGridLayoutManager layoutManager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adaptTopBar(binding.lottieView);
        binding.lottieView.setOnClickListener(new ToggleClickListener(this));

        homePage = new HomePage();
        homePage.binding = binding;
        homePage.toonAdapter = new HomeToonItemAdapter(this);
        homePage.toonAdapter.setOnSelectListener(this);
        homePage.layoutManager = new OffsetStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvToon.setLayoutManager(homePage.layoutManager);
        binding.rvToon.setAdapter(homePage.toonAdapter);
        binding.rvToon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                homePage.toonAdapter.setScrollState(newState);
            }
        });

        List<String> categories = Arrays.asList(getString(R.string.home_category_all),
                getString(R.string.home_category_hot), getString(R.string.home_category_new));
        categoryAdapter = new HomeCategoryAdapter(this, categories);
        categoryAdapter.setCallBack(this::showCategory);
        binding.rvCategory.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvCategory.setAdapter(categoryAdapter);

        cameraPermission = new PermissionHelper(this, () -> startActivity(new Intent(this, ArEditActivity.class)));
        binding.tvTabAr.setOnClickListener(v -> cameraPermission.request(new String[]{Manifest.permission.CAMERA}));

        // The AI-effects tab lists assets/config/ai_effects_config.json; an entry opens its album.
        RecyclerView rvAiEffects = findViewById(R.id.rv_ai_effects);
        aiEffectsAdapter = new AiEffectsAdapter(new ArrayList<>(), this);
        aiEffectsAdapter.setOnSelectListener(this::openAiEffect);
        rvAiEffects.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        rvAiEffects.setAdapter(aiEffectsAdapter);
        findViewById(R.id.tv_tab_ai).setOnClickListener(v -> showPage(R.id.tv_tab_ai));
        binding.tvTabHome.setOnClickListener(v -> showPage(R.id.tv_tab_home));
        findViewById(R.id.tv_tab_history).setOnClickListener(v -> showPage(R.id.tv_tab_history));
        setupHistory();

        TaskExecutor.executor.execute(() -> {
            HomeToonManager.instance.loadConfig();
            List<AiEffectInfo> loaded = readConfig("config/ai_effects_config.json", AiEffectInfo.class);
            List<BannerInfo> banners = readConfig("config/banner_config.json", BannerInfo.class);
            TaskExecutor.post(() -> {
                showCategory(categoryAdapter.getSelectPosition());
                aiEffectsAdapter.setDataList(loaded);
                setupBanner(banners);
            }, 0L);
        });
    }

    /** Fills the grid with the tiles of category 0 all, 1 hot or 2 new, in catalogue order. */
    public void showCategory(Integer category) {
        List<Long> ids = new ArrayList<>();
        for (HomeToonItem item : HomeToonManager.instance.getToonItems()) {
            if (category == 0 || category == 1 && item.hot == 1 || category == 2 && item.isNew == 1) {
                ids.add((long) item.id);
            }
        }
        new ToonListCallback(this).onCallback(ids);
        new EmptyStateCallback(this).onCallback(ids);
    }

    @Override
    protected void onResume() {
        super.onResume();
        status = 1;
        TaskExecutor.executor.execute(CacheCleaner.instance);
        refreshHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        status = 0;
    }

    @Override
    protected void onDestroy() {
        // A newer home screen may have put its own refresh there already.
        if (HistoryProject.refreshThumbnailCallback == refreshThumbnail) {
            HistoryProject.refreshThumbnailCallback = null;
        }
        super.onDestroy();
    }

    /** Opens the feature of the tapped tile, with the session state and extras its screen reads. */
    @Override
    public void onSelect(int position, HomeToonItem item) {
        AppSession session = AppSession.instance;
        AlbumEntry.instance.fromAiEffects = false;
        session.setToonItem(item);
        switch (item.type) {
            case HomeToonItem.ToonType.ToonTypeLocal:
                session.feature = FeatureManager.getInstance().findById(item.id);
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeServer:
                session.currentItem = CartoonManager.instance.findItemById(item.id);
                session.currentGroup = CartoonManager.instance.findGroupByItem(session.currentItem);
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeMix:
                session.mixItem = MixManager.instance.findById(item.id);
                session.currentGroup = CartoonManager.instance.findGroupById(session.mixItem.cartoonGroupId);
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeAgeMorph:
            case HomeToonItem.ToonType.ToonTypeHair:
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypePersonality:
                startActivity(new Intent(this, PersonalityGenderActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeEvviTo:
                startActivity(new Intent(this, EvviToMainActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeDynamic:
                session.animateItem = AnimateManager.instance.findById(item.id);
                session.startSession();
                // An animation of two people takes its faces on the double import screen.
                startActivity(new Intent(this, session.animateItem.doubleMixId != 0
                        ? DoubleImportActivity.class : AlbumActivity.class));
                break;
            default:
                break;
        }
    }

    /** Opens the AI-effects album for the tapped effect; its pick goes to that effect's screen. */
    public void openAiEffect(int position, AiEffectInfo effect) {
        AlbumEntry.instance.fromAiEffects = true;
        AlbumEntry.instance.aiEffectInfo = effect;
        // The album reads the session's tile type: the age and hair effects share the home tiles'
        // features, the others have no tile type (-1: no demo photos).
        HomeToonItem item = new HomeToonItem();
        item.type = effect.id == AiEffectInfo.ToonType.TypeAge ? HomeToonItem.ToonType.ToonTypeAgeMorph
                : effect.id == AiEffectInfo.ToonType.TypeHair ? HomeToonItem.ToonType.ToonTypeHair : -1;
        AppSession.instance.setToonItem(item);
        AppSession.instance.startSession();
        // The face breeder picks in its own album, the face-mix album with its uses gate; MBTI
        // first shows its entry screen, whose upload opens the album.
        startActivity(new Intent(this, effect.id == AiEffectInfo.ToonType.TypeFaceBreeder
                ? FaceMixAlbumActivity.class : effect.id == AiEffectInfo.ToonType.TypeMBTI
                ? MBTIToAlbumActivity.class : AiEffectsAlbumActivity.class));
    }

    /** Shows the page of the tapped bottom tab: home (the grid), AI effects with the banner, or history. */
    public void showPage(int tabId) {
        findViewById(R.id.rv_ai_effects).setVisibility(tabId == R.id.tv_tab_ai ? View.VISIBLE : View.GONE);
        findViewById(R.id.vp_banner).setVisibility(tabId == R.id.tv_tab_ai ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_history).setVisibility(tabId == R.id.tv_tab_history ? View.VISIBLE : View.GONE);
    }

    /** The banner pager loops through the banners; a tap opens the tile the banner names. */
    public void setupBanner(List<BannerInfo> banners) {
        if (banners.isEmpty()) {
            return;
        }
        bannerAdapter = new BannerViewPagerAdapter(banners);
        bannerAdapter.listener = this::openBanner;
        ViewPager pager = findViewById(R.id.vp_banner);
        pager.setAdapter(bannerAdapter);
        // Start in the middle of the endless count, on the first banner, so it scrolls both ways.
        pager.setCurrentItem(Integer.MAX_VALUE / 2 / banners.size() * banners.size(), false);
    }

    /** A template banner opens its tile by id, a feature banner the first tile of its type. */
    public void openBanner(BannerInfo banner) {
        for (HomeToonItem item : HomeToonManager.instance.getToonItems()) {
            if (banner.isTemplate ? item.id == banner.templateId : item.type == banner.type) {
                onSelect(-1, item);
                return;
            }
        }
    }

    private static <T> List<T> readConfig(String asset, Class<T> type) {
        try {
            return JsonUtils.parseArray(ImageMaskUtil.readStreamText(AppAssets.instance.open(asset)), type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The history tab: the saved projects, last edited first. A tap opens a project, a long press
     * starts multi-select with it picked, its menu button offers to delete it, and the select
     * bar deletes the picked projects or leaves multi-select.
     */
    public void setupHistory() {
        projectsAdapter = new HomeProjectsAdapter(this);
        projectsAdapter.setOnSelectListener((position, project) -> openHistory(project));
        projectsAdapter.setOnLongPressListener(project -> {
            SelectionManager.getInstance().selectedProjects.clear();
            SelectionManager.getInstance().selectedProjects.add(project);
            setSelectState(true);
        });
        projectsAdapter.setOnChooseProjectListener((project, chosen) -> setSelectState(true));
        projectsAdapter.setOnMenuListener(project -> confirmDelete(Arrays.asList(project)));
        RecyclerView rvProjects = findViewById(R.id.rv_projects);
        rvProjects.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvProjects.setAdapter(projectsAdapter);
        findViewById(R.id.tv_select_cancel).setOnClickListener(v -> setSelectState(false));
        findViewById(R.id.tv_select_delete).setOnClickListener(v ->
                confirmDelete(new ArrayList<>(SelectionManager.getInstance().selectedProjects)));
        // A saved thumbnail shows when the list is read again.
        refreshThumbnail = () -> TaskExecutor.post(this::refreshHistory, 0L);
        HistoryProject.refreshThumbnailCallback = refreshThumbnail;
    }

    /** Reads the saved projects off the main thread and shows them. */
    public void refreshHistory() {
        TaskExecutor.executor.execute(() -> {
            List<HistoryProject> projects = EffectManager.getInstance().loadHistory();
            TaskExecutor.post(() -> {
                projectsAdapter.setDataList(projects);
                findViewById(R.id.tv_history_empty).setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
            }, 0L);
        });
    }

    /** Enters or leaves multi-select; the bar shows how many projects are picked. */
    public void setSelectState(boolean select) {
        if (!select) {
            SelectionManager.getInstance().selectedProjects.clear();
        }
        projectsAdapter.setInSelectState(select);
        projectsAdapter.refreshIconOnly();
        findViewById(R.id.ll_select_bar).setVisibility(select ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_select_count)).setText(
                getString(R.string.history_selected, SelectionManager.getInstance().selectedProjects.size()));
    }

    /** Asks, then deletes the projects' folders and shows the list again. */
    public void confirmDelete(List<HistoryProject> projects) {
        if (projects.isEmpty()) {
            return;
        }
        new ConfirmDialog(this)
                .setMessage(getString(R.string.history_delete_message, projects.size()))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
                    dialog.dismiss();
                    EffectManager.getInstance().deleteHistory(projects);
                    setSelectState(false);
                    refreshHistory();
                })
                .show();
    }

    /** Opens a saved project in its editor, with the tile it was made from in the session. */
    public void openHistory(HistoryProject project) {
        HomeToonItem item = HomeToonManager.instance.findItem(project.templateId);
        if (item == null) {
            return;
        }
        AppSession session = AppSession.instance;
        session.setToonItem(item);
        switch (project.type) {
            case HomeToonItem.ToonType.ToonTypeServer:
                ProjectServer serverProject = JsonUtils.fromJson(ImageMaskUtil.readFileText(
                        new ProjectServer().getInfoPath(project.id)), ProjectServer.class);
                session.currentItem = CartoonManager.instance.findItemById(item.id);
                session.currentGroup = CartoonManager.instance.findGroupByItem(session.currentItem);
                if (serverProject == null || session.currentItem == null) {
                    return;
                }
                Intent intent = new Intent(this, EditServerActivity.class);
                intent.putExtra("isFromHistory", true);
                intent.putExtra("historyProject", project);
                intent.putExtra("baseProject", serverProject);
                startActivity(intent);
                break;
            case HomeToonItem.ToonType.ToonTypeLocal:
            case HomeToonItem.ToonType.ToonTypeMix:
                boolean local = project.type == HomeToonItem.ToonType.ToonTypeLocal;
                session.feature = local ? FeatureManager.getInstance().findById(item.id) : null;
                session.mixItem = local ? null : MixManager.instance.findById(item.id);
                BaseProject baseProject = local ? new ProjectLocal() : new ProjectMix();
                baseProject = JsonUtils.fromJson(ImageMaskUtil.readFileText(baseProject.getInfoPath(project.id)), baseProject.getClass());
                if (baseProject == null) {
                    return;
                }
                startActivity(new Intent(this, EditLocalActivity.class).putExtra("isFromHistory", true)
                        .putExtra("historyProject", project).putExtra("baseProject", baseProject));
                break;
            default:
                break;
        }
    }
}
