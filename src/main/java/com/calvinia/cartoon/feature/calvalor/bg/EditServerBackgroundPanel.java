/*
 * Hosts the background picker, a horizontal RecyclerView of every background plus five tabs:
 * original, gradient, pattern, texture and color. setup must run first, because it fills
 * allBgResItems and installs the layout manager, adapter, listeners and default selection; before
 * that, selectTab can only highlight a tab. The flat list joins the current group's own
 * backgrounds with the repository's four lists in that order, and both tab methods depend on this
 * order. A tab scrolls to its group's first item, and a scrolled position maps back to a tab by
 * subtracting group sizes. The original list is rebuilt from AppSession on every use.
 */
package com.calvinia.cartoon.feature.calvalor.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.calvalor.background.BackgroundScrollListener;
import app.calvalor.background.BackgroundSelectListener;
import app.calvalor.background.BackgroundTab0ClickListener;
import app.calvalor.background.BackgroundTab1ClickListener;
import app.calvalor.background.BackgroundTab2ClickListener;
import app.calvalor.background.BackgroundTab3ClickListener;
import app.calvalor.background.BackgroundTab4ClickListener;
import app.manager.AppSession;
import app.util.download.DownloadState;
import app.effect.manager.BgResRepository;

import com.calvinia.cartoon.databinding.LayoutEditServerBackgroundPanelBinding;

import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.bgres.BgResItem;

public class EditServerBackgroundPanel extends RelativeLayout {


    public LayoutEditServerBackgroundPanelBinding binding;
    public EditServerBackgroundAdapter adapter;
    public OnSelectedListener selectedListener;
    /**
     * Filled by getAllBgResItem during setup, and scrollToSelected does nothing while it is null.
     */
    public List<BgResItem> allBgResItems;

    public EditServerBackgroundPanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        binding = LayoutEditServerBackgroundPanelBinding
                .inflate(LayoutInflater.from(this.getContext()), this, true);
    }

    /**
     * The concatenation order fixes the index ranges that selectTabForPosition assumes; the
     * capacity of 100 is only an initial size.
     */
    private List<BgResItem> getAllBgResItem() {
        allBgResItems = new ArrayList<>(100);
        allBgResItems.addAll(getOriginalList());
        allBgResItems.addAll(BgResRepository.instance.getGradientList());
        allBgResItems.addAll(BgResRepository.instance.getPatternList());
        allBgResItems.addAll(BgResRepository.instance.getTextureList());
        allBgResItems.addAll(BgResRepository.instance.getColorList());
        return allBgResItems;
    }

    /**
     * Returns an empty list when the session has no current group or item, and builds fresh
     * objects on each call.
     */
    private List<BgResItem> getOriginalList() {
        List<BgResItem> bgResItems = new ArrayList<>(8);

        CartoonGroup group = AppSession.instance.currentGroup;
        CartoonGroup.CartoonItem item = AppSession.instance.currentItem;
        if (group != null && item != null) {
            // The original entry has an empty name, and the adapter treats unnamed rows as needing
            // no download.
            if (item.showBackgroundOriginal) {
                BgResItem originalBgResItem = new BgResItem();
                originalBgResItem.name = "";
                originalBgResItem.downloadState = DownloadState.SUCCESS;
                bgResItems.add(originalBgResItem);
            }
            List<BgResItem> bgResList = AppSession.instance.currentGroup.backgroundList;
            if (bgResList != null && bgResList.size() > 0) {
                for (int index = 0; index < bgResList.size(); index++) {
                    // A null name throws on equals, and the catch skips only that entry.
                    try {
                        if (bgResList.get(index).name.equals(AppSession.instance.currentItem.background)) {
                            // The item's own background moves to the front, right after the
                            // original entry when there is one. For example, with an original
                            // entry and backgrounds A, B, C where B matches, the result is
                            // original, B, A, C.
                            bgResItems.add(item.showBackgroundOriginal ? 1 : 0, bgResList.get(index));
                        } else {
                            bgResItems.add(bgResList.get(index));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bgResItems;
    }

    public final void clearTabSelection() {
        binding.tvOriginal.setSelected(false);
        binding.tvGradient.setSelected(false);
        binding.tvPattern.setSelected(false);
        binding.tvTexture.setSelected(false);
        binding.tvColor.setSelected(false);
    }

    /**
     * The adapter must be attached and its list set before the default selection is read, and
     * allBgResItems must exist before selectTab(0) scrolls.
     */
    public void setup() {
        binding.tvOriginal.setOnClickListener(new BackgroundTab0ClickListener(this));
        binding.tvGradient.setOnClickListener(new BackgroundTab1ClickListener(this));
        binding.tvPattern.setOnClickListener(new BackgroundTab2ClickListener(this));
        binding.tvTexture.setOnClickListener(new BackgroundTab3ClickListener(this));
        binding.tvColor.setOnClickListener(new BackgroundTab4ClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvList.setLayoutManager(layoutManager);
        adapter = new EditServerBackgroundAdapter(getContext());
        binding.rvList.setAdapter(adapter);
        adapter.setOnSelectListener(new BackgroundSelectListener(this));
        adapter.setDataList(getAllBgResItem());
        if (AppSession.instance.currentItem != null && adapter.getDataList().size() > 0) {
            // Index 1 when an original entry leads the list, so the item's own background moved to
            // slot 1 is chosen; otherwise 0. It falls back to 0 when the list is shorter than
            // that.
            int selectIndex = AppSession.instance.currentItem.showBackgroundOriginal ? 1 : 0;
            if (selectIndex >= adapter.getDataList().size()) {
                selectIndex = 0;
            }
            adapter.selectIndex = selectIndex;
            adapter.setSelectData(adapter.getDataList().get(selectIndex));
        }

        binding.rvList.addOnScrollListener(new BackgroundScrollListener(this));

        selectTab(0);
    }

    /**
     * Highlights one tab and scrolls to the first item of its group. An index outside 0 to 4 only
     * clears all tabs.
     */
    public final void selectTab(int index) {
        clearTabSelection();
        switch (index) {
            case 0:
                binding.tvOriginal.setSelected(true);
                // An empty original list leaves the scroll unchanged, because scrollToSelected
                // returns on size 0.
                scrollToSelected(getOriginalList());
                break;
            case 1:
                binding.tvGradient.setSelected(true);
                scrollToSelected(BgResRepository.instance.getGradientList());
                break;
            case 2:
                binding.tvPattern.setSelected(true);
                scrollToSelected(BgResRepository.instance.getPatternList());
                break;
            case 3:
                binding.tvTexture.setSelected(true);
                scrollToSelected(BgResRepository.instance.getTextureList());
                break;
            case 4:
                binding.tvColor.setSelected(true);
                scrollToSelected(BgResRepository.instance.getColorList());
                break;
        }
    }

    public final void scrollToSelected(List<BgResItem> bgResItems) {
        if (bgResItems == null || allBgResItems == null) {
            return;
        }
        if (bgResItems.size() == 0) {
            return;
        }
        int targetIndex = 0;
        // Matching must use values, not identity, because getOriginalList creates a new original
        // entry on each call that is never the object held in allBgResItems. With no match the
        // list scrolls to position 0.
        BgResItem targetItem = bgResItems.get(0);
        for (int index = 0; index < allBgResItems.size(); index++) {
            BgResItem bgResItem = allBgResItems.get(index);
            // solid colors are matched by color value, everything else by name
            if (bgResItem.bgType == 4) {
                if (bgResItem.color == targetItem.color) {
                    targetIndex = index;
                    break;
                }
            } else if (bgResItem.name.equals(targetItem.name)) {
                targetIndex = index;
                break;
            }
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        // Offset 0 aligns the found item with the list's start edge.
        linearLayoutManager.scrollToPositionWithOffset(targetIndex, 0);
    }

    // The list holds original, gradient, pattern, texture and color items in this order.
    public void selectTabForPosition(int position) {
        // Subtracts each group size from position in list order. For example, with 2 original, 10
        // gradient and 8 pattern items, position 15 becomes 13, then 3, which is under 8, so
        // Pattern is selected. Past the last group no tab stays selected.
        clearTabSelection();
        // Sizes are re-read on each call, so they agree with allBgResItems only while the session
        // and repository lists are unchanged since setup.
        int originalListSize = getOriginalList().size();
        if (position < originalListSize) {
            binding.tvOriginal.setSelected(true);
        } else {
            int gradientListSize = BgResRepository.instance.getGradientList().size();
            position -= originalListSize;
            if (position < gradientListSize) {
                binding.tvGradient.setSelected(true);
            } else {
                int patternListSize = BgResRepository.instance.getPatternList().size();
                position -= gradientListSize;
                if (position < patternListSize) {
                    binding.tvPattern.setSelected(true);
                } else {
                    int textureListSize = BgResRepository.instance.getTextureList().size();
                    position -= patternListSize;
                    if (position < textureListSize) {
                        binding.tvTexture.setSelected(true);
                    } else {
                        int colorListSize = BgResRepository.instance.getColorList().size();
                        position -= textureListSize;
                        if (position < colorListSize) {
                            binding.tvColor.setSelected(true);
                        }
                    }
                }
            }
        }
    }


    public void setSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }


    /**
     * Declares no methods, so the panel only keeps the reference given to setSelectedListener.
     */
    public interface OnSelectedListener {
    }
}
