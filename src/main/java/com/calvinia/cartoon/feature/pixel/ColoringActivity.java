package com.calvinia.cartoon.feature.pixel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.pixel.view.DrawView;

import java.util.Locale;

import picker.ColorAbsorbView;

/**
 * The pixel colouring screen: the pixelated picture (extra imagePath) as a grid of cells in a
 * DrawView, and a palette below it. A swatch sets the paint colour; "colorful" opens the colour
 * picker dialog; "colorPicker" lays an eyedropper over the picture, whose colour done takes.
 */
public class ColoringActivity extends BaseActivity implements DrawView.DrawCallback {
    public PixelizerColorAdapter colorAdapter;
    public DrawView drawView;
    public RelativeLayout relativeLayoutPick;
    public RelativeLayout relativeLayoutContain;
    public ImageView backBtn;
    public ImageView imageViewBtnPickerColorCancel;
    public ImageView imageViewBtnPickerColorDone;
    public ColorAbsorbView colorPickView;
    public Bitmap pickBitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coloring);
        adaptTopBar(findViewById(R.id.rl_top_bar));
        drawView = findViewById(R.id.draw_view);
        relativeLayoutPick = findViewById(R.id.rl_pick);
        relativeLayoutContain = findViewById(R.id.rl_contain);
        backBtn = findViewById(R.id.iv_back);
        imageViewBtnPickerColorCancel = findViewById(R.id.iv_picker_cancel);
        imageViewBtnPickerColorDone = findViewById(R.id.iv_picker_done);
        String path = getIntent().getStringExtra("imagePath");
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) {
            finish();
            return;
        }
        // One cell a pixel of the picture scaled to the grid's width.
        drawView.gridHeight = Math.max(1, picture.getHeight() * drawView.gridWidth / picture.getWidth());
        drawView.referenceBitmap = Bitmap.createScaledBitmap(picture, drawView.gridWidth, drawView.gridHeight, false);
        drawView.backgroundBitmap = drawView.referenceBitmap;
        drawView.drawingBitmap = drawView.referenceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawView.activity = this;
        drawView.setCallBack(this);
        colorAdapter = new PixelizerColorAdapter();
        colorAdapter.listener = new ColoringSelectListener(this);
        RecyclerView colors = findViewById(R.id.rv_colors);
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colors.setAdapter(colorAdapter);
        backBtn.setOnClickListener(v -> finish());
    }

    /** Paints with color from now on and rings its swatch. */
    public void selectColor(int color) {
        colorAdapter.selectedColor = String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
        colorAdapter.notifyDataSetChanged();
        drawView.setCurSelectColor(color);
    }

    /** Takes the eyedropper layer away and brings back the back button. */
    public void closePicker() {
        relativeLayoutPick.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        if (colorPickView != null) {
            relativeLayoutContain.removeView(colorPickView);
            colorPickView = null;
        }
    }

    /** A finger on the picture while the eyedropper is still open closes it first. */
    public static void onTouchDown(ColoringActivity activity) {
        if (activity.colorPickView != null) {
            activity.closePicker();
        }
    }
}
