/*
 * The edit-head editor: shows the project made by the upload screen on a HeadRenderView, where the
 * head layer can be dragged, a list of the head styles (a chosen head makes the picture again through
 * the upload's task), with a watermark switch that only a pro user can turn off. Save writes
 * the picture and opens EditHeadResultActivity with it (marked while the switch is on) and the
 * clean copy.
 */
package com.calvinia.cartoon.feature.edithead;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.CartoonHead;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.edithead.adapter.CartoonHeadAdapter;
import com.calvinia.cartoon.feature.edithead.render.HeadRenderView;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import app.calvalor.task.BitmapSource;
import app.calvalor.task.BitmapUtils;
import app.manager.ProUtils;
import app.util.TaskExecutor;
import core.CartoonHeadStore;
import upload.EditHeadUploadTask;
import upload.TaskHolder;

public class EditHeadActivity extends BaseActivity {
    public Project project;
    public BitmapSource pathParam;
    public HeadRenderView renderView;
    public CartoonHeadAdapter headAdapter;
    /** The head the picture was made with; the upload used the store's first. */
    public int headIndex;
    /** On at first; off only by a pro user's tap on the switch. */
    public boolean watermarkOn = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_head);
        new EditHeadActivity_ViewBinding(this, getWindow().getDecorView());
        project = (Project) getIntent().getSerializableExtra("project");
        pathParam = (BitmapSource) getIntent().getSerializableExtra("pathParam");
        if (project == null) {
            finish();
            return;
        }
        renderView = findViewById(R.id.render_view);
        renderView.getFeatureRender().project = project;
        findViewById(R.id.iv_watermark).setSelected(watermarkOn);
        renderView.requestRender();
        headAdapter = new CartoonHeadAdapter(CartoonHeadStore.INSTANCE.getAll());
        headAdapter.setOnSelectListener(this::onSelectHead);
        RecyclerView headList = findViewById(R.id.rv_heads);
        headList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headList.setAdapter(headAdapter);
    }

    /**
     * Runs the upload's task again with the chosen head's id and shows the project it makes. A pro
     * head that is not unlocked keeps the current head and opens the purchase screen.
     */
    public void onSelectHead(int position, CartoonHead head) {
        EditHeadUploadTask task = TaskHolder.instance.task;
        if (head.pro == 1 && !ProUtils.isPro() && headAdapter.unlockedPositions[position] == 0) {
            headAdapter.selectedPosition = headIndex;
            headAdapter.notifyDataSetChanged();
            clickIvPro();
            return;
        }
        if (task == null || task.getTask() == null || position == headIndex) {
            return;
        }
        task.getTask().tt = head.id;
        TaskExecutor.executor.execute(() -> {
            if (task.run()) {
                runOnUiThread(() -> {
                    headIndex = position;
                    project = task.project;
                    pathParam = task.pathParam;
                    renderView.getFeatureRender().project = project;
                    renderView.requestRender();
                });
            }
        });
    }

    public void onClickWatermark() {
        if (!ProUtils.isPro()) {
            clickIvPro();
            return;
        }
        watermarkOn = !watermarkOn;
        findViewById(R.id.iv_watermark).setSelected(watermarkOn);
    }

    public void clickIvBack() {
        finish();
    }

    public void clickIvPro() {
        PurchaseActivity.launch(this, 63, null);
    }

    /** Moves the dragged layers by the drag, writes the picture and its marked copy, then opens the result. */
    public void clickIvSave() {
        float[] drag = new float[9];
        renderView.getFeatureRender().touchHandler.transformMatrix.getValues(drag);
        renderView.getFeatureRender().touchHandler.transformMatrix.reset();
        float scale = renderView.getFeatureRender().renderWidth > 0
                ? (float) project.width / renderView.getFeatureRender().renderWidth : 1f;
        TaskExecutor.executor.execute(() -> {
            for (Layer layer : project.layers) {
                if (layer.canMove) {
                    layer.x += drag[2] * scale;
                    layer.y += drag[5] * scale;
                }
            }
            String cleanPath = project.saveResultImage();
            if (cleanPath == null) {
                return;
            }
            String imagePath = cleanPath;
            if (watermarkOn) {
                Bitmap marked = BitmapFactory.decodeFile(cleanPath).copy(Bitmap.Config.ARGB_8888, true);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(Math.max(12f, marked.getWidth() / 20f));
                paint.setTextAlign(Paint.Align.RIGHT);
                new Canvas(marked).drawText(getString(R.string.app_name), marked.getWidth() - paint.getTextSize() / 2,
                        marked.getHeight() - paint.getTextSize() / 2, paint);
                imagePath = project.getCacheImagePath();
                BitmapUtils.saveBitmapToFile(marked, imagePath);
            }
            Intent intent = new Intent(this, EditHeadResultActivity.class);
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("noWatermarkResultPath", cleanPath);
            runOnUiThread(() -> startActivity(intent));
        });
    }
}
