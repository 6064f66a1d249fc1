package com.calvinia.cartoon.feature.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityMainBinding;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.home.adapter.AiEffectsAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeCategoryAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        findViewById(R.id.tv_tab_ai).setOnClickListener(v -> rvAiEffects.setVisibility(View.VISIBLE));
        binding.tvTabHome.setOnClickListener(v -> rvAiEffects.setVisibility(View.GONE));

        TaskExecutor.executor.execute(() -> {
            HomeToonManager.instance.loadConfig();
            List<AiEffectInfo> effects = new ArrayList<>();
            try {
                effects = JsonUtils.parseArray(ImageMaskUtil.readStreamText(
                        AppAssets.instance.open("config/ai_effects_config.json")), AiEffectInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<AiEffectInfo> loaded = effects;
            TaskExecutor.post(() -> {
                showCategory(categoryAdapter.getSelectPosition());
                aiEffectsAdapter.setDataList(loaded);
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        status = 0;
    }

    /** Opens the feature of the tapped tile, with the session state and extras its screen reads. */
    @Override
    public void onSelect(int position, HomeToonItem item) {
        AppSession session = AppSession.instance;
        AlbumEntry.instance.fromAiEffects = false;
        session.setToonItem(item);
        switch (item.type) {
            case HomeToonItem.ToonType.ToonTypeServer:
                session.currentItem = CartoonManager.instance.findItemById(item.id);
                session.currentGroup = CartoonManager.instance.findGroupByItem(session.currentItem);
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeMix:
            case HomeToonItem.ToonType.ToonTypeAgeMorph:
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypePersonality:
                startActivity(new Intent(this, PersonalityGenderActivity.class));
                break;
            case HomeToonItem.ToonType.ToonTypeDynamic:
                session.animateItem = app.resource.manager.AnimateManager.instance.findById(item.id);
                session.startSession();
                startActivity(new Intent(this, AlbumActivity.class));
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
        startActivity(new Intent(this, AiEffectsAlbumActivity.class));
    }
}
