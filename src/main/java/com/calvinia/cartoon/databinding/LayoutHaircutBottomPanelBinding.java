/*
 * Binds the haircut bottom panel, a RelativeLayout root with two RecyclerViews. inflate creates
 * the view tree and passes it to bind, which requires both lists to be present by id before it
 * builds the binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

public final class LayoutHaircutBottomPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerView2;

    public LayoutHaircutBottomPanelBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHaircutBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand so bind always receives the panel root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_haircut_bottom_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHaircutBottomPanelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, recycler_view then recycler_view2, each first writing its id. The
        // exception therefore names whichever is absent first, and if both are missing only
        // recycler_view is reported.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view2;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout; any other root type throws
            // ClassCastException.
            return new LayoutHaircutBottomPanelBinding((RelativeLayout) rootView, recyclerView,
                    recyclerView2);
        }
        // The message appends the resolved resource name, for example ending in recycler_view2
        // when only the second list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
