/*
 * Declares a RecyclerView adapter whose rows each show a version label and a selection marker, and
 * each embeds its own vertical list of events driven by an EventOptionAdapter. The nested list is
 * built once per holder, so a recycled holder keeps its inner adapter and only its data would
 * change.
 */
package com.prilaren.googleanalysis.debug.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;

public class VersionOptionAdapter extends RecyclerView.Adapter<VersionOptionAdapter.VersionOptionHolder> {

    public interface VersionOptionListener {

    }

    /**
     * The listener interface declares no methods, so this field carries no callbacks.
     */
    public VersionOptionListener listener;

    @NonNull
    @Override
    public final VersionOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_version_option, parent, false);
        return new VersionOptionHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull VersionOptionHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    public final class VersionOptionHolder extends RecyclerView.ViewHolder {
        public final TextView versionText;
        public final View selectView;
        public final EventOptionAdapter eventAdapter;

        public VersionOptionHolder(@NonNull View itemView) {
            super(itemView);
            versionText = itemView.findViewById(R.id.tv_version);
            selectView = itemView.findViewById(R.id.view_select);
            RecyclerView rvEvents = itemView.findViewById(R.id.rv_events);
            // Each holder owns a separate EventOptionAdapter; its events list starts null, so the
            // inner list shows no rows until one is assigned.
            eventAdapter = new EventOptionAdapter();
            rvEvents.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            ((DefaultItemAnimator) rvEvents.getItemAnimator()).setSupportsChangeAnimations(false);
            // Change animations are disabled just before the adapter is attached, so item updates
            // redraw in place; the cast relies on the list keeping RecyclerView's default
            // animator.
            rvEvents.setAdapter(eventAdapter);
        }
    }
}
