/*
 * Appends a prepared view to the personality activity's container when run. The activity is
 * reached through the ViewLoadCallback that created this task.
 */
package app.personality;

import android.view.View;

public final class AddViewRunnable implements Runnable {
    public final ViewLoadCallback callback;
    public final View view;

    public AddViewRunnable(ViewLoadCallback viewLoadCallback, View view) {
        this.callback = viewLoadCallback;
        this.view = view;
    }

    @Override
    public final void run() {
        ViewLoadCallback callback = this.callback;
        View view = this.view;
        callback.activity.binding.container.addView(view);
    }
}
