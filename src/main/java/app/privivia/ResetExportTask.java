/*
 * Restores the current dispersion on the renderer. It then posts ResetPreviewStateTask, so
 * playback and the export button are reset after that.
 */
package app.privivia;

import app.util.TaskExecutor;

public final class ResetExportTask implements Runnable {
    public final GifExportCallback owner;

    public ResetExportTask(GifExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.renderer.dispersionFilter.setDispersion(owner.activity.dispersion);
        TaskExecutor.post(new ResetPreviewStateTask(owner), 0L);
    }
}
