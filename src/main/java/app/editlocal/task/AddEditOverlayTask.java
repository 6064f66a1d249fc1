/*
 * Adds a loaded ad view to the edit screen's container; OverlayCloseListener queues it through
 * TaskExecutor.post instead of adding the view itself.
 */
package app.editlocal.task;

import android.view.View;

public final class AddEditOverlayTask implements Runnable {
    public final OverlayCloseListener parent;

    public final View view;

    @Override
    public final void run() {
        parent.activity.binding.container.addView(view);
    }

    public AddEditOverlayTask(OverlayCloseListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }
}
