/*
 * Binds a list-row layout that holds a CelebsListView, a cover image, a content section and a
 * RecyclerView. inflate builds the item_album_celebs layout, optionally adds it to a parent, and
 * passes the result to bind. bind fetches each child by id, stops at the first one it cannot find
 * and throws, and otherwise wraps them all in a new binding. The constructor also works with views
 * found by other means.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.view.CelebsListView;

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

    /**
     * Shortcut for inflating without a parent, so the view gets no parent-derived layout params
     * and is not attached.
     */
    @NonNull
    public static ItemAlbumCelebsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build matching layout params. Because
     * attachToRoot is false, inflate returns the layout's own root, which bind needs; with true it
     * would return the parent. When attachToParent is true, parent must not be null, or addView
     * throws.
     */
    @NonNull
    public static ItemAlbumCelebsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_celebs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id under rootView in a fixed order, breaking out of the labeled block the
     * moment one is null. id always holds the last id tried, so the thrown message names the first
     * missing view. For example, if iv_refresh is absent, id is R.id.iv_refresh at the break and
     * ll_recent is never looked up.
     */
    @NonNull
    public static ItemAlbumCelebsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.celebs_list_view;
            CelebsListView celebsListView = ViewBindings.findChildViewById(rootView, id);
            if (celebsListView == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ll_recent;
            LinearLayout llRecent = ViewBindings.findChildViewById(rootView, id);
            if (llRecent == null) {
                break missingId;
            }

            id = R.id.rv_recent_celebs;
            RecyclerView rvRecentCelebs = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentCelebs == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; rootView must really be a LinearLayout,
            // or the cast throws ClassCastException.
            return new ItemAlbumCelebsBinding((LinearLayout) rootView, celebsListView, ivRefresh,
                    llRecent, rvRecentCelebs);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
