/*
 * Applies a chosen background to the editing screen. It stores the item on the activity and
 * renderer, flags a background change only when the item differs, and requests a redraw. It then
 * writes the item and position into the server project and its history entry and saves both
 * through EffectManager. The list then scrolls to highlight the adapter's selected row, whether or
 * not a panel listener is set.
 */
package app.calvalor.background;

import app.calvalor.task.BitmapUtils;
import common.cartoon.app.page.editserve.BgSelectedListener;
import app.manager.EffectManager;

import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundAdapter;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;

import prilaren.com.pack.bean.bgres.BgResItem;

import app.cartoon.render.gl.CartoonRenderer;

public class BackgroundSelectListener implements BaseAdapter.OnSelectListener {
    public final EditServerBackgroundPanel panel;

    public BackgroundSelectListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }

    @Override // com.calvinia.cartoon.feature.base.BaseAdapter.OnSelectListener
    public void onSelect(int position, Object data) {
        BgResItem item = (BgResItem) data;
        EditServerBackgroundPanel.OnSelectedListener selectedListener = panel.selectedListener;
        if (selectedListener != null) {
            // The cast assumes the panel's listener is always an BgSelectedListener; any
            // other type throws ClassCastException.
            BgSelectedListener listener = (BgSelectedListener) selectedListener;
            EditServerActivity activity = listener.activity;
            activity.bgItem = item;
            CartoonRenderer renderer = activity.renderer;
            BgResItem previousItem = renderer.bgItem;
            // Identity comparison: reselecting the same object leaves bgChanged untouched.
            if (previousItem != item) {
                renderer.bgChanged = true;
            }
            renderer.bgItem = item;
            renderer.renderView.requestRender();
            EditServerActivity editActivity = listener.activity;
            ProjectServer project = editActivity.serverProject;
            project.bgResItem = item;
            // hasProRes follows the item's pro flag, where 1 gives true and any other value gives
            // false.
            editActivity.historyProject.hasProRes = item.pro == 1;
            project.position = position;
            // Both saves run after every field is set, so each stored copy holds the new item and
            // position.
            EffectManager.getInstance().saveProject(listener.activity.serverProject, true);
            EffectManager.getInstance().saveHistory(listener.activity.historyProject, false);
            EditServerBackgroundAdapter bgAdapter = listener.activity.binding.backgroundPanel.adapter;
            // A pending reset is consumed once; the flag is cleared before the full refresh, so
            // later selections skip it.
            if (bgAdapter.resetPending) {
                bgAdapter.resetPending = false;
                bgAdapter.notifyDataSetChanged();
            }
        }
        // Runs even without a listener. The click handler sets selectIndex before calling
        // onSelect, so this scrolls to the new row.
        BitmapUtils.scrollToPositionHighlight(panel.binding.rvList, panel.adapter.selectIndex, false);
    }
}
