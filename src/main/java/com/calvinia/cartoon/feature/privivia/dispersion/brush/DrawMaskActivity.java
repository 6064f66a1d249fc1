package com.calvinia.cartoon.feature.privivia.dispersion.brush;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import app.dispersion.brush.PrepareMaskImageTask;
import app.dispersion.brush.SaveMaskTask;
import app.dispersion.mask.MaskView;
import app.util.TaskExecutor;
import app.utils.FaceRect;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;

/**
 * Mask brush for the dispersion effect: paints or erases over the photo (extra imagePath), starting
 * from an earlier mask (lastMaskPath) when there is one, with pinch zoom and undo. Done returns
 * RESULT_OK with the mask file (maskPath, extCache/dispersion/*.jpg) and its box (Rect). maskMode 0
 * paints black on white, any other value white on black.
 */
public class DrawMaskActivity extends BaseActivity {

    public String imagePath;
    public String lastMaskPath;
    public int maskMode;
    public FaceRect imageRect;
    public FrameLayout container;
    public FrameLayout tabContent;
    public ImageView backImageView;
    public MaskView maskView;
    public SeekBar radiusSeekBar;
    public View doneBtn;
    public RelativeLayout magnifyView;
    public ImageView magnifyImage;
    public Bitmap imageBitmap;
    public Bitmap lastMaskBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispersion_mask);
        imagePath = getIntent().getStringExtra("imagePath");
        lastMaskPath = getIntent().getStringExtra("lastMaskPath");
        maskMode = getIntent().getIntExtra("maskMode", 0);
        container = findViewById(R.id.fl_mask_container);
        tabContent = findViewById(R.id.fl_mask_content);
        backImageView = findViewById(R.id.iv_mask_image);
        radiusSeekBar = findViewById(R.id.sb_mask_radius);
        doneBtn = findViewById(R.id.btn_mask_done);
        magnifyView = findViewById(R.id.rl_mask_magnify);
        magnifyImage = findViewById(R.id.iv_mask_magnify);
        adaptTopBar(findViewById(R.id.rl_top_bar));

        findViewById(R.id.btn_mask_back).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        doneBtn.setOnClickListener(v -> {
            if (maskView == null) {
                return;
            }
            doneBtn.setEnabled(false);
            showLoading();
            TaskExecutor.executor.execute(new SaveMaskTask(this));
        });
        findViewById(R.id.btn_mask_paint).setOnClickListener(v -> {
            if (maskView != null) {
                maskView.setEditType(0);
            }
        });
        findViewById(R.id.btn_mask_erase).setOnClickListener(v -> {
            if (maskView != null) {
                maskView.setEditType(1);
            }
        });
        findViewById(R.id.btn_mask_undo).setOnClickListener(v -> {
            if (maskView != null) {
                maskView.undo();
            }
        });
        findViewById(R.id.btn_mask_redo).setOnClickListener(v -> {
            if (maskView != null) {
                maskView.redo();
            }
        });
        // The image is fitted into the container once it has its size.
        container.post(() -> new PrepareMaskImageTask(this, container.getWidth(), container.getHeight()).run());
    }

    /**
     * Turns a saved two-colour mask back into brush strokes: the foreground colour becomes red,
     * the background transparent.
     */
    public void prepareLastMask(Bitmap mask) {
        int width = mask.getWidth();
        int height = mask.getHeight();
        int[] pixels = new int[width * height];
        mask.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            boolean dark = Color.red(pixels[i]) < 128;
            pixels[i] = dark == (maskMode == 0) ? Color.RED : Color.TRANSPARENT;
        }
        mask.setHasAlpha(true);
        mask.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Keeps the photo under the mask while the mask view is zoomed and moved. */
    public static void updateMask(DrawMaskActivity activity) {
        MaskView view = activity.maskView;
        activity.backImageView.setScaleX(view.getScaleX());
        activity.backImageView.setScaleY(view.getScaleY());
        activity.backImageView.setTranslationX(view.getTranslationX());
        activity.backImageView.setTranslationY(view.getTranslationY());
    }

    /** Shows the magnifier with the part of the photo under the brush. */
    public void onTouch(MotionEvent event) {
        if (imageBitmap == null || maskView.getWidth() <= 0) {
            return;
        }
        float scale = (float) imageBitmap.getWidth() / maskView.getWidth();
        int size = Math.min(Math.min(imageBitmap.getWidth(), imageBitmap.getHeight()), Math.round(maskView.brushRadius * scale * 3));
        if (size <= 0) {
            return;
        }
        int left = Math.round(event.getX() * scale) - size / 2;
        int top = Math.round(event.getY() * scale) - size / 2;
        left = Math.max(0, Math.min(imageBitmap.getWidth() - size, left));
        top = Math.max(0, Math.min(imageBitmap.getHeight() - size, top));
        magnifyImage.setImageBitmap(Bitmap.createBitmap(imageBitmap, left, top, size, size));
        magnifyView.setVisibility(View.VISIBLE);
    }
}
