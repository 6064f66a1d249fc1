/*
 * Runnable that calls draw on the owner's magnifier view with null and true.
 */
package c.l.a.n.f.k0.view;

public final class ClearTask implements Runnable {
    public final MagnifierSurfaceCallback owner;

    @Override
    public final void run() {
        this.owner.view.draw(null, true);
    }

    public ClearTask(MagnifierSurfaceCallback owner) {
        this.owner = owner;
    }
}
