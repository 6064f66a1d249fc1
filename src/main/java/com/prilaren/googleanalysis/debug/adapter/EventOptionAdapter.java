/*
 * Shows a list of VersionEvent rows, each with the event name, a marker colored by the event's
 * active flag and a divider on the last row only. The caller fills events, and the inner holder
 * reads that same list while binding, so the list and the adapter's notifications must stay in
 * step.
 */
package com.prilaren.googleanalysis.debug.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.googleanalysis.debug.bean.VersionEvent;
import com.calvinia.cartoon.cn.R;

import java.util.List;

public class EventOptionAdapter extends RecyclerView.Adapter<EventOptionAdapter.EventOptionHolder> {

    public interface EventOptionListener {

    }

    public EventOptionListener listener;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    public List<VersionEvent> events;

    @NonNull
    @Override
    public final EventOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_option, parent, false);
        return new EventOptionHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull EventOptionHolder holder, int position) {
        VersionEvent event = events.get(position);
        holder.bindData(event, position);
        // A new click listener is made on every bind and captures this row's holder, event and
        // position, replacing the one from the holder's previous use.
        holder.itemView.setOnClickListener(new EventOptionClickListener(holder, event, position));
    }

    @Override
    public final int getItemCount() {
        return events != null ? events.size() : 0;
    }

    public final class EventOptionHolder extends RecyclerView.ViewHolder {
        public final TextView eventName;
        public final View selectView, bottomLine;

        public EventOptionHolder(@NonNull View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.tv_event);
            selectView = itemView.findViewById(R.id.view_select);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
        }

        public void bindData(VersionEvent event, int position) {
            String name = event.event;
            eventName.setText(name);

            int selectColor = Color.parseColor(event.active ? "#06B106" : "#838282");
            selectView.setBackgroundColor(selectColor);

            // only the last item shows the bottom line
            boolean showLine = events != null && events.size() - 1 == position;
            // With three events, only position 2 satisfies size - 1 == position; the other rows
            // use GONE, so the divider takes no space there.
            bottomLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
        }
    }
}
