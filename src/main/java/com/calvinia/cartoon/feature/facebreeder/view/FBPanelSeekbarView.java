/*
 * A single parameter row that stacks a PivotSeekbar, min, max and name labels, and a mask overlay.
 * setFbPanelParam copies one FBPanelParam's range, value and pivot straight into the seekbar's
 * fields. It locks the row when the parameter is VIP-only and the user is not VIP, and setLock
 * then disables the seekbar and shows the mask over it. The seekbar's listener, PanelSeekListener,
 * carries the panel's row listener and this row. Every other method goes through binding, so the
 * constructor must have found all five children first.
 */
package com.calvinia.cartoon.feature.facebreeder.view;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import butterknife.ButterKnife;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutPanelSeekbarViewBinding;
import com.calvinia.cartoon.feature.facebreeder.bean.FBPanelParam;
import com.calvinia.cartoon.view.PivotSeekbar;

import app.manager.ProUtils;


/**
 * 顶级组合包含 3 部分
 * 1. mask => 锁定时进行屏蔽
 * 2. Seekbar
 * 3. 参数名称等文本
 */
public class FBPanelSeekbarView extends RelativeLayout {

    /**
     * Assigned only when every child view is found; the constructor throws otherwise.
     */
    public LayoutPanelSeekbarViewBinding binding;

    public FBPanelSeekbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching and then added explicitly, so the layout root becomes this
        // view's only child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_seekbar_view, this, false);
        addView(root);

        // 依次查找布局中的子视图，缺少任一视图时抛出异常
        int missingId = R.id.mask_view;
        PanelMaskView maskView = ViewBindings.findChildViewById(root, R.id.mask_view);
        if (maskView != null) {
            missingId = R.id.param_seekbar;
            PivotSeekbar seekbar = ViewBindings.findChildViewById(root, R.id.param_seekbar);
            if (seekbar != null) {
                missingId = R.id.tv_max_value;
                TextView maxText = ViewBindings.findChildViewById(root, R.id.tv_max_value);
                if (maxText != null) {
                    missingId = R.id.tv_min_value;
                    TextView minText = ViewBindings.findChildViewById(root, R.id.tv_min_value);
                    if (minText != null) {
                        missingId = R.id.tv_name;
                        TextView nameText = ViewBindings.findChildViewById(root, R.id.tv_name);
                        if (nameText != null) {
                            binding = new LayoutPanelSeekbarViewBinding((RelativeLayout) root, maskView, seekbar,
                                    maxText, minText, nameText);
                            ButterKnife.bind(this);
                            return;
                        }
                    }
                }
            }
        }
        // Each lookup sets missingId before searching, so here it names the first view that came
        // back null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 设置 Seekbar 锁定状态
     *
     * @param lock 是否锁定
     */
    public void setLock(boolean lock) {
        // Locked rows are disabled and covered by the mask; unlocked rows hide the mask with GONE
        // so it takes no space.
        setSeekbarEnable(!lock);
        binding.panelMaskView.setVisibility(lock ? VISIBLE : GONE);
    }

    public void setOnSeekbarChangeListener(SeekbarChangeListener listener) {
        // The bar reaches the panel through the listener and finds its row by seekbarView.
        binding.pivotSeekbar.setOnSeekBarChangeListener(new PanelSeekListener(listener, this));
    }

    /**
     * True paints progress and pivot in the accent colour, false in white; setFbPanelParam passes
     * isServer here.
     */
    public void setSeekbarDifColor(boolean active) {
        if (active) {
            binding.pivotSeekbar.setProgressColor(Color.parseColor("#646FFF"));
            binding.pivotSeekbar.setPivotColor(Color.parseColor("#646FFF"));
        } else {
            binding.pivotSeekbar.setProgressColor(Color.WHITE);
            binding.pivotSeekbar.setPivotColor(Color.WHITE);
        }
    }

    public void setSeekbarEnable(boolean enable) {
        binding.pivotSeekbar.setEnabled(enable);
    }

    public int getSeekbarId() {
        return binding.pivotSeekbar.getId();
    }

    public float getProgressX() {
        // Sums this row's X, the seekbar's X and the progress position along the seekbar, e.g. 0 +
        // 16 + 120 = 136; FaceBreederEditPanel uses it to centre its value label.
        return getX() + binding.pivotSeekbar.getX() + binding.pivotSeekbar.getProgressPosition();
    }

    public void setFbPanelParam(FBPanelParam param) {
        setLock(param.pro && !ProUtils.isPro());
        TextView nameText = binding.thirdText;
        Context appContext = App.context;
        // The name always comes from name_zh; secondText shows the minimum and firstText the
        // maximum.
        nameText.setText(param.name_zh);
        binding.secondText.setText(String.valueOf(param.minValue));
        binding.firstText.setText(String.valueOf(param.maxValue));
        setSeekbarDifColor(param.isServer);
        PivotSeekbar seekbar = binding.pivotSeekbar;
        int minValue = param.minValue;
        int maxValue = param.maxValue;
        // The seekbar's fields are written directly, so nothing redraws until the invalidate call
        // below.
        seekbar.progress = param.value;
        seekbar.minValue = minValue;
        seekbar.maxValue = maxValue;
        // Example: min -50, max 50, pivot 0 and a track from 20 to 220 give (0 + 50) * 200 / 100 +
        // 20 = 120, the track midpoint; maxValue must differ from minValue.
        float pivot = seekbar.pivotValue = param.pivotValue;
        float startX = seekbar.trackLeft;
        // 将枢轴值换算为进度条上的横坐标
        seekbar.pivotX = (pivot - minValue) * (seekbar.trackRight - startX) * 1.0F / (maxValue - minValue) + startX;
        seekbar.invalidate();
    }

    /**
     * Receives the raw float progress from a row's seekbar; one instance can serve many rows since
     * the seekbar is passed in.
     */
    public interface SeekbarChangeListener {
        void onProgressChanged(PivotSeekbar seekBar, float progress);
    }

    /** What the bar holds as its listener: the panel's row listener and the row the bar sits in. */
    public static class PanelSeekListener implements PivotSeekbar.SeekBarChangeListener {
        public final SeekbarChangeListener callback;
        public final FBPanelSeekbarView seekbarView;

        public PanelSeekListener(SeekbarChangeListener callback, FBPanelSeekbarView seekbarView) {
            this.callback = callback;
            this.seekbarView = seekbarView;
        }
    }
}
