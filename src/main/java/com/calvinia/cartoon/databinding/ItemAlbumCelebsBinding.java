package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.CelebsListView;

/**
 * Row binding for a celebrity album: a celebrity list, a cover image, a content layout and a
 * RecyclerView.
 */
public final class ItemAlbumCelebsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CelebsListView celebsList;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * All five arguments are stored unchanged.
     */
    public ItemAlbumCelebsBinding(@NonNull LinearLayout rootView,
            @NonNull CelebsListView celebsList,
            @NonNull ImageView coverImage, @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.celebsList = celebsList;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
