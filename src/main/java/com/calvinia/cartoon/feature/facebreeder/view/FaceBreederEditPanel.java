/*
 * A tabbed editing panel holding a fixed pool of twenty FBPanelSeekbarView rows in a vertical
 * scroll view. refreshSeekbars binds the first panelParams.size() rows to parameters and hides the
 * rest. The constructor wires all rows to one shared PanelSeekbarChangeListener, each row's mask
 * to a MaskTouchListener carrying its index, all eight tab layouts to one
 * DispatchingClickListener, and the scroll view to a PanelScrollListener. Each of these is given
 * this panel, whose public fields such as currentParam, currentSeekbar and currentTab hold the
 * editing state that updateIndicator reads to place the value label.
 */
package com.calvinia.cartoon.feature.facebreeder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import butterknife.ButterKnife;

import app.callback.ResultCallback;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.LayoutFacebreederPanelBinding;
import com.calvinia.cartoon.feature.facebreeder.FaceBreederEditActivity;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.facebreeder.bean.FBPanelParam;
import com.calvinia.cartoon.view.VerticalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import listener.ClickDispatcher;

import panel.MaskTouchListener;
import panel.PanelScrollListener;

import app.util.DensityUtils;

public class FaceBreederEditPanel extends RelativeLayout {
    public final Context context;
    /**
     * Null until every required child view is found; the constructor throws rather than leave it
     * null.
     */
    public LayoutFacebreederPanelBinding binding;

    public final HashMap<String, Boolean> seekbarEnabledFlags = new HashMap<>();
    public final HashMap<String, Boolean> seekbarLockFlags = new HashMap<>();

    public FaceBreederEditActivity activity;
    public ResultCallback<String> serverParamChangedCallback;

    /**
     * The constructor fills it with twenty rows, the first from the layout; row i displays
     * panelParams entry i, so parameters past index 19 get no row.
     */
    public final ArrayList<FBPanelSeekbarView> seekbarViews = new ArrayList<>();
    public FBEditPanelGroup panelGroup;// 当前面板对应的参数组
    /**
     * Must be set before refreshSeekbars, which reads its size without a null check.
     */
    public List<FBPanelParam> panelParams; // 当前面板有（用于展示）的参数
    public final ArrayList<RelativeLayout> tabLayouts = new ArrayList<>(8);
    public FBPanelParam currentParam;  // 当前激活的 Seekbar 所属参数
    public FBPanelSeekbarView currentSeekbar;
    /** The server parameters of every tab, in the order the gene request sends their values. */
    public final ArrayList<FBPanelParam> serverParams = new ArrayList<>();

    public static final int VERSION = 0;
    public float indicatorX;
    public float indicatorY;
    /**
     * One vertical scroll position per tab, all zero here; Arrays.asList gives a fixed-size list,
     * so entries can be replaced with set but not added or removed. updateIndicator subtracts the
     * entry for currentTab.
     */
    public final List<Integer> scrollPositions = Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0);

    /**
     * Used as an index into scrollPositions, so it must stay within 0 to 7.
     */
    public int currentTab = 0;
    public float scrollOffset;
    public ArrayList tabItems;

    public float downX;
    public float downY;
    public long lastTouchTime;

    public FaceBreederEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_facebreeder_panel, this, false);
        addView(root);

        // 依次查找布局中的子视图，缺少任一视图时抛出异常
        int missingId;
        // Labeled block: each lookup first records its ID in missingId, and a null result breaks
        // out early, leaving binding null. The image views and ll_icon_tab are only checked for
        // presence and are not kept in the binding.
        findViews:
        {
            missingId = R.id.cv_panel_area;
            CardView panelArea = ViewBindings.findChildViewById(root, R.id.cv_panel_area);
            if (panelArea == null) break findViews;
            missingId = R.id.facebreeder_panel_tab;
            HorizontalScrollView panelTab = ViewBindings.findChildViewById(root, R.id.facebreeder_panel_tab);
            if (panelTab == null) break findViews;
            missingId = R.id.iv_basic;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_basic) == null) break findViews;
            missingId = R.id.iv_eyebrow;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_eyebrow) == null) break findViews;
            missingId = R.id.iv_eyes;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_eyes) == null) break findViews;
            missingId = R.id.iv_hair;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_hair) == null) break findViews;
            missingId = R.id.iv_mood;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_mood) == null) break findViews;
            missingId = R.id.iv_mouth;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_mouth) == null) break findViews;
            missingId = R.id.iv_nose;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_nose) == null) break findViews;
            missingId = R.id.iv_special;
            if (ViewBindings.<ImageView>findChildViewById(root, R.id.iv_special) == null) break findViews;
            missingId = R.id.ll_icon_tab;
            if (ViewBindings.<LinearLayout>findChildViewById(root, R.id.ll_icon_tab) == null) break findViews;
            missingId = R.id.ll_seekbar_group;
            LinearLayout seekbarGroup = ViewBindings.findChildViewById(root, R.id.ll_seekbar_group);
            if (seekbarGroup == null) break findViews;
            missingId = R.id.rl_tab_basic;
            RelativeLayout basicTab = ViewBindings.findChildViewById(root, R.id.rl_tab_basic);
            if (basicTab == null) break findViews;
            missingId = R.id.rl_tab_eyebrow;
            RelativeLayout eyebrowTab = ViewBindings.findChildViewById(root, R.id.rl_tab_eyebrow);
            if (eyebrowTab == null) break findViews;
            missingId = R.id.rl_tab_eyes;
            RelativeLayout eyesTab = ViewBindings.findChildViewById(root, R.id.rl_tab_eyes);
            if (eyesTab == null) break findViews;
            missingId = R.id.rl_tab_hair;
            RelativeLayout hairTab = ViewBindings.findChildViewById(root, R.id.rl_tab_hair);
            if (hairTab == null) break findViews;
            missingId = R.id.rl_tab_mood;
            RelativeLayout moodTab = ViewBindings.findChildViewById(root, R.id.rl_tab_mood);
            if (moodTab == null) break findViews;
            missingId = R.id.rl_tab_mouth;
            RelativeLayout mouthTab = ViewBindings.findChildViewById(root, R.id.rl_tab_mouth);
            if (mouthTab == null) break findViews;
            missingId = R.id.rl_tab_nose;
            RelativeLayout noseTab = ViewBindings.findChildViewById(root, R.id.rl_tab_nose);
            if (noseTab == null) break findViews;
            missingId = R.id.rl_tab_special;
            RelativeLayout specialTab = ViewBindings.findChildViewById(root, R.id.rl_tab_special);
            if (specialTab == null) break findViews;
            missingId = R.id.seekbar_view0;
            FBPanelSeekbarView firstSeekbar = ViewBindings.findChildViewById(root, R.id.seekbar_view0);
            if (firstSeekbar == null) break findViews;
            missingId = R.id.tv_indicator;
            TextView indicator = ViewBindings.findChildViewById(root, R.id.tv_indicator);
            if (indicator == null) break findViews;
            missingId = R.id.v_scrollView;
            VerticalScrollView scrollView = ViewBindings.findChildViewById(root, R.id.v_scrollView);
            if (scrollView == null) break findViews;
            binding = new LayoutFacebreederPanelBinding((RelativeLayout) root, panelArea, panelTab, seekbarGroup,
                    basicTab, eyebrowTab, eyesTab, hairTab, moodTab, mouthTab, noseTab, specialTab,
                    firstSeekbar, indicator, scrollView);
        }
        // binding is assigned only as the block's last step, so null here means some lookup broke
        // out.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ButterKnife.bind(this);

        PanelSeekbarChangeListener seekbarChangeListener = new PanelSeekbarChangeListener(this);

        // The layout supplies the first row; the loop adds nineteen more to the same container at
        // full width and wrapped height, making twenty, all sharing one change listener.
        seekbarViews.add(binding.seekBarView);
        binding.seekBarView.setOnSeekbarChangeListener(seekbarChangeListener);
        for (int i = 1; i < 20; i++) {
            FBPanelSeekbarView seekBarView = new FBPanelSeekbarView(this.context, null);
            seekBarView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            binding.linearContent.addView(seekBarView);
            seekBarView.setOnSeekbarChangeListener(seekbarChangeListener);
            seekbarViews.add(seekBarView);
        }
        for (int i = 0; i < seekbarViews.size(); ++i) {
            final int index = i;
            // Each mask's listener is built with this panel and the row's index in seekbarViews.
            seekbarViews.get(i).binding.panelMaskView.setOnTouchListener(new MaskTouchListener(this, index));
        }

        // Added out of numeric order (1, 4, 3, 7, 6, 2, 5, 8), so code indexing tabLayouts gets
        // the layouts in this sequence, not by their field numbers.
        tabLayouts.add(binding.optionLayout1);
        tabLayouts.add(binding.optionLayout4);
        tabLayouts.add(binding.optionLayout3);
        tabLayouts.add(binding.optionLayout7);
        tabLayouts.add(binding.optionLayout6);
        tabLayouts.add(binding.optionLayout2);
        tabLayouts.add(binding.optionLayout5);
        tabLayouts.add(binding.optionLayout8);
        // All eight tabs share one click listener instance built with this panel.
        View.OnClickListener tabClickListener = new ClickDispatcher(this, 24);
        for (RelativeLayout tabLayout : tabLayouts) {
            tabLayout.setOnClickListener(tabClickListener);
        }

        binding.verticalScroll.setOnScrollChanged(new PanelScrollListener(this));
    }

    public void setOnServerParamChangedCallback(ResultCallback<String> callback) {
        this.serverParamChangedCallback = callback;
    }

    public final void refreshSeekbars() {
        // Example: five parameters bind rows 0 to 4 in order and set rows 5 to 19 to GONE, so a
        // shorter list after a longer one hides the leftover rows.
        for (int i = 0; i < seekbarViews.size(); i++) {
            FBPanelSeekbarView view = seekbarViews.get(i);
            if (i < panelParams.size()) {
                view.setVisibility(VISIBLE);
                view.setFbPanelParam(panelParams.get(i));
            } else {
                view.setVisibility(GONE);
            }
        }

    }

    // 将数值指示器移动到当前进度条的进度位置上方，并显示当前数值
    public static void updateIndicator(FaceBreederEditPanel faceBreederEditPanel, float progress) {
        // Requires currentSeekbar to be set. Y starts at the active row's top plus indicatorY,
        // then moves up by the current tab's scrollPositions entry and a fixed 25dp.
        int offsetY = DensityUtils.dp2px(25.0f);
        faceBreederEditPanel.binding.valueText.setY(faceBreederEditPanel.currentSeekbar.getY() + faceBreederEditPanel.indicatorY
                - faceBreederEditPanel.scrollPositions.get(faceBreederEditPanel.currentTab) - offsetY);
        // The label is treated as 46dp wide, so subtracting half centres it on the thumb: with
        // indicatorX 0, thumb at 200px and 46dp as 92px, X becomes 154.
        float width = DensityUtils.dp2px(46.0f);
        faceBreederEditPanel.binding.valueText.setX(
                faceBreederEditPanel.indicatorX
                        + faceBreederEditPanel.currentSeekbar.getProgressX()
                        - width / 2f);
        // The cast truncates toward zero, e.g. 12.7 shows 12 and -3.9 shows -3.
        faceBreederEditPanel.binding.valueText.setText(String.valueOf((int) progress));
    }
}
