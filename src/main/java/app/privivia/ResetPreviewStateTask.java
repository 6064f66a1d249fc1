/*
 * Undoes what StartGifExportTask set before rendering: playback is enabled again and the export
 * button is unselected.
 */
package app.privivia;

public final class ResetPreviewStateTask implements Runnable {
    public final GifExportCallback owner;

    public ResetPreviewStateTask(GifExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.playEnabled = true;
        owner.activity.binding.btnExportGif.setSelected(false);
    }
}
