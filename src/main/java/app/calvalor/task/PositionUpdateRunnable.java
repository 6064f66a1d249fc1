package app.calvalor.task;

import android.graphics.PointF;

import app.manager.EffectManager;
import common.cartoon.app.page.editserve.LineOverlayListener;

/**
 * Applies a blend position chosen on the line overlay. It sets the position on the blend renderer,
 * requests a redraw, copies the point into serverProject and saves the project through
 * EffectManager.
 */
public final class PositionUpdateRunnable implements Runnable {

    public final LineOverlayListener holder;
    public final PointF point;

    public PositionUpdateRunnable(LineOverlayListener holder, PointF point) {
        this.holder = holder;
        this.point = point;
    }

    @Override
    public final void run() {
        // Returns early on a finishing or destroyed activity, or when the renderer or point is
        // missing. Nothing is drawn or saved in those cases.
        if (holder.activity.isFinishing() || holder.activity.isDestroyed()) {
            return;
        }
        if (holder.activity.renderer == null || point == null) {
            return;
        }
        holder.activity.renderer.blendRenderer.setPosition(point);
        holder.activity.renderer.renderView.requestRender();
        // The point is stored on the project too, so the saved position matches the one just
        // rendered.
        holder.activity.serverProject.px = point.x;
        holder.activity.serverProject.py = point.y;
        EffectManager.getInstance().saveProject(holder.activity.serverProject, true);
    }
}
