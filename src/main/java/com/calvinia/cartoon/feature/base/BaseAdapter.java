/*
 * Keeps a replaceable item list and one selected item. RecyclerView's two bind calls are narrowed
 * to the BaseViewHolder overloads, which end in the holder's bindData with the item at that
 * position, so every holder a subclass creates must extend BaseViewHolder. Replacing the list or
 * the selection redraws every row, and the select listener is stored here but never called.
 */
package com.calvinia.cartoon.feature.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of T: each holder binds its item, and a select listener hears
 * which item the user picked.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> dataList;
    public OnSelectListener<T> onSelectListener;
    /** The item shown as selected, or null. */
    public T selectData;

    public BaseAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setSelectData(T selectData) {
        this.selectData = selectData;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener<T> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a list is set.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast throws ClassCastException if onCreateViewHolder returned a holder that is not a
        // BaseViewHolder.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder((BaseViewHolder) holder, position, payloads);
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(position, dataList.get(position));
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored here, so a partial update rebinds the whole row unless a subclass
        // overrides this to use them.
        onBindViewHolder(holder, position);
    }

    /** A row of this adapter; bindData shows item T at a position. */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(int position, T data);
    }

    public interface OnSelectListener<T> {
        void onSelect(int position, T data);
    }
}
