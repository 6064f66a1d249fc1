package com.garviria.filterset.saber;

import android.view.View;

import com.calvinia.cartoon.feature.pixel.PixelizerColorAdapter;

/** A palette row's click (index 1): hands the row's entry to the adapter's click handling. */
public class ColorItemClickListener implements View.OnClickListener {
    public final int index;
    public final PixelizerColorAdapter.ColorViewHolder holder;
    public final String color;

    public ColorItemClickListener(int index, PixelizerColorAdapter.ColorViewHolder holder, String color) {
        this.index = index;
        this.holder = holder;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        PixelizerColorAdapter.ColorViewHolder.handleColorClick(holder, color);
    }
}
