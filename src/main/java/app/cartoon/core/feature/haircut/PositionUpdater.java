package app.cartoon.core.feature.haircut;

import app.haircut.render.RenderState;

/**
 * Receives, on the main thread, the view-pixel corners of the movable hair layer after each frame
 * and whether the last touch hit it.
 */
public interface PositionUpdater extends RenderState.PositionListener {
    void onPositionUpdate(boolean touchInside, float[] pos);
}
