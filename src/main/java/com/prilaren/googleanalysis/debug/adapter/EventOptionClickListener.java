package com.prilaren.googleanalysis.debug.adapter;

import android.view.View;

import com.prilaren.googleanalysis.debug.bean.VersionEvent;

/** A tap on an event row of the debug tools turns the event on or off and recolours its marker. */
public final class EventOptionClickListener implements View.OnClickListener {
    public final EventOptionAdapter.EventOptionHolder holder;
    public final VersionEvent event;
    public final int position;

    public EventOptionClickListener(EventOptionAdapter.EventOptionHolder holder, VersionEvent event, int position) {
        this.holder = holder;
        this.event = event;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        event.active = !event.active;
        holder.bindData(event, position);
    }
}
