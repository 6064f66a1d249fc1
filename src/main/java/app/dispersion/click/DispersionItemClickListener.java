/*
 * Handles a tap on a dispersion style: locked styles open the purchase screen for non-pro users, a
 * second tap on the current shape opens the adjustment panel, and any other shape is applied,
 * previewed and saved. Afterwards the list selection moves to the tapped item, but only when the
 * user may use it.
 */
package app.dispersion.click;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import app.analytics.Analytics;
import app.manager.EffectManager;
import app.manager.ProUtils;
import app.privivia.DispersionListListener;
import app.privivia.RefreshSaberSelectionTask;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * 分散模板列表项点击
 */
public final class DispersionItemClickListener implements View.OnClickListener {

    public final DispersionListAdapter.ViewHolder viewHolder;
    public final Dispersion item;

    public DispersionItemClickListener(DispersionListAdapter.ViewHolder viewHolder, Dispersion item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        DispersionListAdapter adapter = viewHolder.adapter;

        // 点击回调
        DispersionListAdapter.Listener listener = adapter.listener;
        // With no listener set, only the selection update below runs.
        if (listener != null) {
            // The cast requires the adapter's listener to be a DispersionListListener, which
            // supplies the host activity.
            DispersionListListener itemListener = (DispersionListListener) listener;
            // Items with state 0 are open to everyone; other states need pro.
            if (!ProUtils.isPro() && item.state != 0) {
                // 付费样式，跳转购买页
                PurchaseActivity.launch(itemListener.activity, 26, null);
            } else {
                PriviViaActivity activity = itemListener.activity;
                String shape = item.shape;
                // A null item shape always takes the switch branch.
                if (shape != null && shape.equals(activity.tempDispersion.shape)) {
                    // 再次点击当前样式，显示调参面板
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f_\u5206\u6563_\u8c03\u53c2\u9762\u677f\u6253\u5f00", "2.1");
                    activity.binding.adjustPanel.setVisibility(View.VISIBLE);
                    activity.binding.adjustPanelBackground.setVisibility(View.VISIBLE);
                    activity.initAdjustPanel();
                    activity.updateAdjustTabs();
                    activity.binding.paramsTabIndicator.setVisibility(View.VISIBLE);
                    activity.binding.paramsTabText.setTextColor(Color.parseColor("#EDEDED"));
                    activity.binding.paramsLayout.setVisibility(View.VISIBLE);
                    activity.binding.presetLayout.setVisibility(View.INVISIBLE);
                    activity.binding.rvDispersion.setVisibility(View.GONE);
                    // The working copy is reset from the committed dispersion, so panel edits that
                    // were not kept are dropped before the slider reads it.
                    activity.tempDispersion = new Dispersion(activity.dispersion);
                    // The slider shows pointFactor as a truncated percentage: 0.355 gives 35.
                    activity.binding.sbPointFactor.setProgress((int) (activity.tempDispersion.pointFactor * 100.0F));
                } else {
                    // 切换样式并刷新预览
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f_\u5206\u6563_\u9884\u8bbe\u6837\u5f0f\u70b9\u51fb", "2.1");
                    activity.tempDispersion.shape = item.shape;
                    // Both copies take the shape, so the panel and the saved project agree.
                    activity.dispersion.shape = item.shape;
                    RenderSurfaceView surfaceView = activity.binding.surfaceView;
                    RefreshSaberSelectionTask previewTask = new RefreshSaberSelectionTask(activity);
                    // The render handler can be null; then the preview is not refreshed, but the
                    // project is still saved.
                    Handler handler = surfaceView.renderHandler;
                    if (handler != null) {
                        handler.post(previewTask);
                    }
                    activity.projectAnimate.dispersionInfo = new DispersionInfo(activity.dispersion);
                    EffectManager.getInstance().saveProject(activity.projectAnimate, true);
                }
            }
        }

        // 视图中选中
        if (ProUtils.isPro() || item.state == 0) {
            // Nothing changes when the list is not loaded or the tapped item already has the
            // selected id.
            DispersionListAdapter listAdapter = viewHolder.adapter;
            if (item == null) {
                listAdapter.select(0);
            } else if (listAdapter.items != null && item.id != listAdapter.getSelected().id) {
                // 原来的位置
                int i = listAdapter.items.indexOf(item);
                // indexOf relies on equals; if it finds nothing, the first item with the same id
                // is used instead.
                if (i == -1) {
                    for (int j = 0; j < listAdapter.items.size(); j++) {
                        if(listAdapter.items.get(j).id == item.id) {
                            i = j;
                            break;
                        }
                    }
                }
                // An item that is absent from the list leaves the selection unchanged.
                if (i != -1) {
                    listAdapter.select(i);
                }
            }
        }
    }
}
