/*
 * Binds a search screen layout: a RelativeLayout root, a text input with search, clear and filter
 * icons, two FaceBreederSearchLabelView labels, history and hot sections, an empty-result layout,
 * a scroll view, a title label, and a SmartRefreshLayout holding a RecyclerView. The constructor
 * only stores the references, and getRoot returns the root. Showing or hiding the sections is left
 * to the code that holds the binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.FaceBreederSearchLabelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutFacebreederSearchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final RelativeLayout historyLayout;

    @NonNull
    public final RelativeLayout hotLayout;

    /**
     * labelFirst and labelSecond are separate fields; the constructor takes them in that order,
     * right after the filter icon.
     */
    @NonNull
    public final FaceBreederSearchLabelView labelFirst;

    @NonNull
    public final FaceBreederSearchLabelView labelSecond;

    @NonNull
    public final RecyclerView mRecyclerview;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    /**
     * Several parameters are renamed on storage: etInput fills searchInput, ivSearch fills
     * searchIcon, and ivClear fills clearIcon. The input and icons come before the labels, the
     * refresh layout and the section layouts. Since most of the types repeat, a wrong order
     * compiles without error and puts the wrong view in a field.
     */
    public LayoutFacebreederSearchBinding(
        @NonNull RelativeLayout rootView,
        @NonNull EditText etInput,
        @NonNull ImageView ivSearch,
        @NonNull ImageView ivClear,
        @NonNull ImageView filterIcon,
        @NonNull FaceBreederSearchLabelView labelFirst,
        @NonNull FaceBreederSearchLabelView labelSecond,
        @NonNull SmartRefreshLayout smartRefreshLayout,
        @NonNull RelativeLayout emptyLayout,
        @NonNull RelativeLayout historyLayout,
        @NonNull RelativeLayout hotLayout,
        @NonNull RecyclerView mRecyclerview,
        @NonNull ScrollView scrollView,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.searchInput = etInput;
        this.searchIcon = ivSearch;
        this.clearIcon = ivClear;
        this.filterIcon = filterIcon;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.smartRefreshLayout = smartRefreshLayout;
        this.emptyLayout = emptyLayout;
        this.historyLayout = historyLayout;
        this.hotLayout = hotLayout;
        this.mRecyclerview = mRecyclerview;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
