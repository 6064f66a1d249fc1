/*
 * Pushes the activity's current dispersion into the renderer's dispersion filter, reaching the
 * activity through the render engine callback.
 */
package app.privivia;

public final class RefreshSaberAfterTask implements Runnable {
    public final RenderEngineCallback owner;

    public RefreshSaberAfterTask(RenderEngineCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.renderer.dispersionFilter.setDispersion(owner.activity.dispersion);
    }
}
