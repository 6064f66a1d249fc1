/*
 * Pushes the activity's current dispersion into the renderer's dispersion filter, reaching the
 * activity through the GIF export callback.
 */
package app.privivia;

public final class RefreshSaberRetryTask implements Runnable {
    public final GifExportCallback owner;

    public RefreshSaberRetryTask(GifExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.renderer.dispersionFilter.setDispersion(owner.activity.dispersion);
    }
}
