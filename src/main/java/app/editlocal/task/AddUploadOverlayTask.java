/*
 * Adds a loaded ad view to the upload screen's container; UploadOverlayCloseListener queues it
 * through TaskExecutor.post instead of adding the view itself.
 */
package app.editlocal.task;

import android.view.View;

public final class AddUploadOverlayTask implements Runnable {
    public final UploadOverlayCloseListener holder;

    public final View view;

    @Override
    public final void run() {
        holder.activity.binding.container.addView(view);
    }

    public AddUploadOverlayTask(UploadOverlayCloseListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }
}
