/*
 * Handles a tap on one canvas-size item. If the item differs from the adapter's current selection,
 * it redraws the old and new rows and then tells the adapter's select listener, if one is set.
 */
package app.editlocal.task;

import android.view.View;

import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.editlocal.CanvasSizeAdapter;

public final class CanvasSizeClickListener implements View.OnClickListener {
    public final CanvasSizeAdapter.ViewHolder holder;

    public final CanvasSize canvasSize;

    public final int position;

    @Override
    public final void onClick(View view) {
        CanvasSizeAdapter adapter = holder.adapter;
        // Compared by reference, so tapping the item that is already selected does nothing and the
        // listener is not called.
        if (canvasSize != adapter.selectData) {
            // Redraws the row at the select index before the selection moves and again after it,
            // so both the old and the new row are refreshed.
            adapter.notifyItemChanged(adapter.getSelectIndex());
            holder.adapter.setSelectData(canvasSize);
            adapter = holder.adapter;
            adapter.notifyItemChanged(adapter.getSelectIndex());
            BaseAdapter.OnSelectListener onSelectListener = holder.adapter.onSelectListener;
            if (onSelectListener != null) {
                // position is the index captured when this listener was built for the row.
                onSelectListener.onSelect(position, canvasSize);
            }
        }
    }

    public CanvasSizeClickListener(CanvasSizeAdapter.ViewHolder holder, CanvasSize canvasSize, int position) {
        this.holder = holder;
        this.canvasSize = canvasSize;
        this.position = position;
    }
}
