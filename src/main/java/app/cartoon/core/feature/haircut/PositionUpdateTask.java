package app.cartoon.core.feature.haircut;

/**
 * Hands one frame's hit result and layer corners from the GL thread to the position updater.
 */
public final class PositionUpdateTask implements Runnable {
    public final PositionUpdater updater;
    public final boolean touchInside;
    public final float[] pos;

    public PositionUpdateTask(PositionUpdater updater, boolean touchInside, float[] pos) {
        this.updater = updater;
        this.touchInside = touchInside;
        this.pos = pos;
    }

    @Override
    public void run() {
        updater.onPositionUpdate(touchInside, pos);
    }
}
