package com.calvinia.cartoon.feature.editlocal.menu;

import android.graphics.RectF;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutEditLocalMenuCanvasBinding;
import com.calvinia.cartoon.feature.editlocal.CanvasSizeAdapter;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.feature.eraser.render.HairFeatureFragment;
import app.image.util.ImageMaskUtil;
import app.util.AppAssets;

/**
 * The canvas-size menu: the sizes of assets/config/canvas_size.json; picking one gives the canvas
 * that aspect (the first, 0:0, keeps the picture's own) and redraws it.
 */
public class CanvasEditLocalMenu extends BaseEditLocalMenu {
    public LayoutEditLocalMenuCanvasBinding menuBinding;
    public CanvasSizeAdapter adapter;

    public CanvasEditLocalMenu(EditLocalActivity activity, int stubId) {
        super(activity, stubId);
    }

    @Override
    public void bindViews() {
        menuBinding = LayoutEditLocalMenuCanvasBinding.bind(menuView);
        List<CanvasSize> sizes = new ArrayList<>();
        try (InputStream in = AppAssets.instance.open("config/canvas_size.json")) {
            sizes = JSON.parseArray(ImageMaskUtil.readStreamText(in), CanvasSize.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new CanvasSizeAdapter(sizes);
        adapter.setOnSelectListener((position, size) -> setAspect(size.getAspect()));
        menuBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        menuBinding.recyclerView.setAdapter(adapter);
        // The close views end the menu as Back does (the eraser menu's Done does the same).
        menuView.findViewById(R.id.image_view).setOnClickListener(v -> activity.onBackPressed());
        menuView.findViewById(R.id.image_view2).setOnClickListener(v -> activity.onBackPressed());
    }

    /** Gives the canvas this width/height ratio and keeps it in the history entry. */
    public void setAspect(float aspect) {
        HairFeatureFragment render = activity.binding.featureRenderView.getFeatureRender();
        render.ratio = aspect;
        render.viewScale = aspect == 0 ? (float) activity.project.width / activity.project.height : aspect;
        render.needResetLayers = true;
        activity.canvasAspect = render.viewScale;
        activity.historyProject.aspect = render.viewScale;
        activity.binding.featureRenderView.requestRender();
    }

    /** Shows the free canvas area restored from a history project. */
    public void setFreeRect(RectF rect) {
        activity.binding.freeCanvasView.rect.set(rect);
        activity.binding.freeCanvasView.invalidate();
    }
}
