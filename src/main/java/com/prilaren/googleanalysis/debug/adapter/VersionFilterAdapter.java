/*
 * Declares a RecyclerView adapter for rows that show a version label, a selection checkbox and a
 * bottom divider; it reports zero rows, so none are created or bound.
 */
package com.prilaren.googleanalysis.debug.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;

public class VersionFilterAdapter extends RecyclerView.Adapter<VersionFilterAdapter.VersionFilterHolder> {

    @NonNull
    @Override
    public final VersionFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_version_filter, parent, false);
        return new VersionFilterHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull VersionFilterHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        // RecyclerView reads this count before creating holders, so with zero it never calls
        // onCreateViewHolder or onBindViewHolder.
        return 0;
    }

    public final class VersionFilterHolder extends RecyclerView.ViewHolder {
        public final TextView versionText;
        public final CheckBox checkBox;
        public final View bottomLine;

        /**
         * Looks up the three row views once per holder, so binding does not search the view tree
         * again.
         */
        public VersionFilterHolder(@NonNull View itemView) {
            super(itemView);
            versionText = itemView.findViewById(R.id.tv_version);
            checkBox = itemView.findViewById(R.id.cb_select);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
        }
    }
}
