/*
 * Reapplies the activity's current dispersion to the renderer's dispersion filter, using the
 * activity held by the GIF export callback.
 */
package app.privivia;

public final class RefreshSaberTask implements Runnable {
    public final GifExportCallback owner;

    public RefreshSaberTask(GifExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.renderer.dispersionFilter.setDispersion(owner.activity.dispersion);
    }
}
