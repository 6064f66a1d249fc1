/*
 * Inflates a seek-bar row layout as the single child of this FrameLayout and exposes the bar and
 * its two text views as public fields. Each view is looked up by ID, and a missing one throws a
 * NullPointerException that names the resource. A layout edit that drops or renames one of these
 * IDs therefore fails as soon as the view is constructed.
 */
package com.garviria.filterset.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;

public class SeekBarLayout extends FrameLayout {

    public TextView titleText;
    public TextView valueText;
    public SeekBar sb;

    public SeekBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Passing this as the root, with attachToRoot false, applies the XML layout params.
        // addView then attaches the view explicitly.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fs_layout_seek_bar, this, false);
        addView(inflate);

        SeekBar bar = inflate.findViewById(R.id.sb);
        if (bar == null) {
            throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.sb));
        }

        TextView tc = inflate.findViewById(R.id.tc);
        if (tc == null) {
            throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.tc));
        }

        TextView tt = inflate.findViewById(R.id.tt);
        if (tt == null) {
            throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(R.id.tt));
        }

        // The cast requires the layout's root element to be a FrameLayout, or construction throws
        // ClassCastException.
        FrameLayout root = (FrameLayout) inflate;
        titleText = tt;
        sb = bar;
        valueText = tc;
    }
}
