/*
 * Click listener for the save view that calls clickIvSave on the activity given at construction,
 * with Butter Knife's debouncing dropping rapid repeat clicks.
 */
package com.calvinia.cartoon.feature.edithead;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditHeadActivity_ViewBinding$SaveClickListener extends DebouncingOnClickListener {
    public final EditHeadActivity activity;

    public EditHeadActivity_ViewBinding$SaveClickListener(EditHeadActivity editHeadActivity) {
        this.activity = editHeadActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.clickIvSave();
    }
}
