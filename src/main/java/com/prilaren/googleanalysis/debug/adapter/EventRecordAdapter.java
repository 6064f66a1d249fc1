/*
 * Declares a RecyclerView adapter whose rows inflate a record layout holding an event text and a
 * time text, and which reports zero rows.
 */
package com.prilaren.googleanalysis.debug.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;

import java.text.SimpleDateFormat;

public class EventRecordAdapter extends RecyclerView.Adapter<EventRecordAdapter.EventRecordHolder> {

    /**
     * One formatter per adapter gives 24-hour time followed by a trailing space, for example
     * 14:05:09 and a space; SimpleDateFormat keeps mutable state, so it should stay on one thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss ");

    @NonNull
    @Override
    public final EventRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_record, parent, false);
        return new EventRecordHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull EventRecordHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        // Always zero, so RecyclerView creates and binds no rows.
        return 0;
    }

    public final class EventRecordHolder extends RecyclerView.ViewHolder {
        public final TextView timeText, eventText;

        public EventRecordHolder(@NonNull View itemView) {
            super(itemView);
            eventText = itemView.findViewById(R.id.tv_event);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
