/*
 * Binds a list of Dispersion presets into item_saber rows, building each row's binding by hand
 * from the inflated view's children. selectPosition marks one row: select moves the mark and
 * redraws the list, and getSelected reads the item at that position. Each bind attaches a new
 * DispersionItemClickListener for that holder and item. ViewHolder exposes its adapter, so the
 * click side can reach listener and context.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ItemSaberBinding;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import java.util.List;

import app.dispersion.click.DispersionItemClickListener;

/**
 * The dispersion presets of the animate editor: thumbnail, name, a pro badge for paid items and a
 * mark on the selected one. A tap goes to DispersionItemClickListener, which tells listener.
 */
public class DispersionListAdapter extends RecyclerView.Adapter<DispersionListAdapter.ViewHolder> {

    /** The editor's side of the list; the item click listener reads its activity. */
    public interface Listener {
    }

    public final Context context;
    /**
     * May be null, and getItemCount then reports zero; getSelected needs the list set, with
     * selectPosition inside its range.
     */
    public List<Dispersion> items;
    /**
     * Starts at 0, the first preset.
     */
    public int selectPosition;
    public Listener listener;

    public DispersionListAdapter(Context context) {
        this.context = context;
    }

    public void select(int position) {
        selectPosition = position;
        // Redraws every row, since both the old and the new row change their mark.
        notifyDataSetChanged();
    }

    public Dispersion getSelected() {
        // Throws IndexOutOfBoundsException when selectPosition is outside the list.
        return items.get(selectPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_saber, parent, false);
        // The found views go into the binding's constructor in this order: thumbnail, select mark,
        // pro badge, name.
        return new ViewHolder(new ItemSaberBinding((RelativeLayout) view,
                (ImageView) view.findViewById(R.id.iv_thumbnail), (ImageView) view.findViewById(R.id.iv_select),
                (ImageView) view.findViewById(R.id.iv_pro), (TextView) view.findViewById(R.id.tv_name)));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Dispersion item = items.get(position);
        Glide.with(holder.itemView).load("file:///android_asset/" + item.getRelativeThumb()).into(holder.binding.imageView);
        // INVISIBLE keeps the mark's space, so rows keep the same layout whether or not they are
        // selected.
        holder.binding.imageView2.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        // Any nonzero state shows the pro badge; GONE removes it entirely for free items.
        holder.binding.imageView3.setVisibility(item.state != 0 ? View.VISIBLE : View.GONE);
        holder.binding.textView.setText(item.name);
        // A new listener is made on each bind because a recycled row then shows a different item.
        holder.itemView.setOnClickListener(new DispersionItemClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** One preset row. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final DispersionListAdapter adapter = DispersionListAdapter.this;
        public final ItemSaberBinding binding;

        public ViewHolder(ItemSaberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
