/*
 * Shows each canvas size as a row with its display name and marks the row whose item is the
 * adapter's selectData object. Each bind attaches a new CanvasSizeClickListener that holds the
 * holder, the size and its position.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.databinding.ItemCanvasSizeListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

import app.editlocal.task.CanvasSizeClickListener;

/**
 * The canvas sizes of the local editor's canvas menu; a tap selects one (CanvasSizeClickListener).
 */
public class CanvasSizeAdapter extends BaseAdapter<CanvasSize> {

    public CanvasSizeAdapter(List<CanvasSize> dataList) {
        super(dataList);
    }

    public int getSelectIndex() {
        // indexOf compares with equals, so the result is -1 when nothing is selected or the
        // selected size is not in the list.
        return dataList.indexOf(selectData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCanvasSizeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /** One size: its name, selected when it is the chosen one. */
    public class ViewHolder extends BaseViewHolder {
        /**
         * Public handle to the outer adapter, for code that holds only this holder.
         */
        public final CanvasSizeAdapter adapter = CanvasSizeAdapter.this;
        public final ItemCanvasSizeListBinding binding;

        public ViewHolder(ItemCanvasSizeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, CanvasSize data) {
            binding.sizeText.setText(data.getDisplayName());
            // Selection is tested by identity, not by equals, unlike getSelectIndex.
            binding.root.setSelected(data == selectData);
            binding.root.setOnClickListener(new CanvasSizeClickListener(this, data, position));
        }
    }
}
