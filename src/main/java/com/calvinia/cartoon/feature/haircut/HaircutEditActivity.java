/*
 * The haircut editor, opened by HairLoadingActivity with the project (the photo), the face box in
 * its pixels, the hair catalogue and the item to start with. The render view draws the project;
 * choosing an item in the panel replaces the hair layer, placed by the item's position (left, top,
 * width, height in hundredths of the face box, from its top-left corner). A pro item opens the
 * purchase screen for a user who is not pro and is not chosen. Compare shows the photo alone while
 * pressed; save reads the composed picture back, writes it and opens the result page.
 */
package com.calvinia.cartoon.feature.haircut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.bean.HairCategory;
import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityHaircutEditBinding;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.haircut.bottompanel.HairEditBottomPanel;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import java.io.File;
import java.util.List;

import app.calvalor.task.BitmapUtils;
import app.cartoon.core.view.EditSurfaceView;
import app.haircut.render.BitmapReadTask;
import app.manager.ProUtils;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;
import app.utils.FaceRect;

public class HaircutEditActivity extends BaseActivity implements HairEditBottomPanel.OnHairSelectListener {

    public ActivityHaircutEditBinding binding;
    public Project project;
    public RectF faceRect;
    /** The project's layer of the chosen hair item. */
    public Layer hairLayer;
    /** The item last chosen in the panel. */
    private HairItem selectedItem;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHaircutEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adaptTopBar(findViewById(R.id.rl_top_bar));
        project = (Project) getIntent().getSerializableExtra("project");
        faceRect = getIntent().getParcelableExtra("faceRect");
        List<HairCategory> categories = (List<HairCategory>) getIntent().getSerializableExtra("categories");
        HairItem hairItem = (HairItem) getIntent().getSerializableExtra("hairItem");
        if (project == null || faceRect == null || categories == null || hairItem == null) {
            finish();
            return;
        }
        binding.hairEditView.renderState.project = project;
        binding.hairMainBottomPanel.listener = this;
        binding.hairMainBottomPanel.setData(categories, hairItem);
        changeHair(hairItem);

        binding.tvCompare.setOnTouchListener(this::onCompareTouch);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_save).setOnClickListener(v -> save());
    }

    @Override
    public boolean onSelect(HairItem item) {
        if (item.pro == 1 && !ProUtils.isPro()) {
            PurchaseActivity.launch(this, HomeToonItem.ToonType.ToonTypeHair, null);
            return false;
        }
        selectedItem = item;
        if (new File(item.getLocalPath()).exists()) {
            changeHair(item);
        } else {
            DownloadManager.getInstance().download("hair", item.getResourceUrl(), item.getLocalPath(), (key, soFar, total, state) -> {
                if (state == DownloadState.SUCCESS) {
                    TaskExecutor.post(() -> {
                        if (item == selectedItem) {
                            changeHair(item);
                        }
                    }, 0);
                } else if (state == DownloadState.FAIL) {
                    TaskExecutor.post(() -> BitmapUtils.showToast(R.string.failed_to_download), 0);
                }
            });
        }
        return true;
    }

    /** Replaces the hair layer with the item's picture on the render thread, then draws. */
    public void changeHair(HairItem item) {
        Layer layer = new Layer(project.id, item.getLocalPath());
        float unitX = faceRect.width() / 100f;
        float unitY = faceRect.height() / 100f;
        layer.init(new FaceRect(faceRect.left + item.position[0] * unitX, faceRect.top + item.position[1] * unitY,
                item.position[2] * unitX, item.position[3] * unitY));
        layer.canMove = true;
        Layer old = hairLayer;
        hairLayer = layer;
        EditSurfaceView surfaceView = binding.hairEditView.surfaceView;
        surfaceView.handler.post(() -> {
            if (old != null) {
                project.layers.remove(old);
                old.destroy();
            }
            project.layers.add(layer);
            binding.hairEditView.renderState.firstFrame = true;
        });
        surfaceView.requestRender();
    }

    /** While compare is pressed the hair layer is drawn fully transparent. */
    public boolean onCompareTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            hairLayer.opacity = action == MotionEvent.ACTION_DOWN ? 0f : 1f;
            binding.hairEditView.surfaceView.requestRender();
        }
        return true;
    }

    /** Reads the last frame's composed picture on the render thread and opens the result page with it. */
    public void save() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.message = getString(R.string.saving);
        dialog.show();
        binding.hairEditView.surfaceView.handler.post(new BitmapReadTask(binding.hairEditView, result -> {
            String path = getExternalFilesDir("result") + "/" + System.nanoTime() + ".png";
            if (result != null) {
                BitmapUtils.saveBitmapToFile((Bitmap) result, path);
            }
            TaskExecutor.post(() -> {
                dialog.dismiss();
                if (result == null) {
                    BitmapUtils.showToast(R.string.fail_to_save);
                } else if (!isFinishing() && !isDestroyed()) {
                    startActivity(new Intent(this, ResultActivity.class).putExtra("imagePath", path));
                }
            }, 0);
        }));
    }
}
