/*
 * Holds typed references to a dialog's root and its three selectable option rows, all found by the
 * caller before the constructor runs. getRoot returns the top-level RelativeLayout so the dialog
 * can display it. The class does no inflating or view lookup of its own.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogExportFormatBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout firstOptionLayout;

    @NonNull
    public final RelativeLayout secondOptionLayout;

    @NonNull
    public final RelativeLayout thirdOptionLayout;

    /**
     * Arguments bind by position. The three option RelativeLayout parameters fill
     * firstOptionLayout, secondOptionLayout and thirdOptionLayout in that order, so swapping two
     * of them at a call site compiles but swaps the rows.
     */
    public DialogExportFormatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstCheckImage,
            @NonNull ImageView secondCheckImage, @NonNull RelativeLayout firstOptionLayout,
            @NonNull RelativeLayout secondOptionLayout, @NonNull RelativeLayout thirdOptionLayout,
            @NonNull TextView title, @NonNull TextView tipsText) {
        this.root = rootView;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
