/*
 * Replaces the renderer's current dispersion with a copy of the given one, then runs onDone, which
 * must be non-null. Unlike setDispersion it neither updates the effect nor rebuilds the point
 * buffer. The change is only seen by renderFrame's check of whether the dispersion is the
 * original.
 */
package app.dispersion.render;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

/**
 * 更新当前粒化参数后执行回调
 */
public final class DispersionUpdateRunnable implements Runnable {
    public final DispersionRenderer renderer;
    public final Dispersion dispersion;
    public final Runnable onDone;

    @Override
    public final void run() {
        DispersionRenderer renderer = this.renderer;
        Dispersion dispersion = this.dispersion;
        Runnable onDone = this.onDone;
        renderer.current = new Dispersion(dispersion);
        onDone.run();
    }

    public DispersionUpdateRunnable(DispersionRenderer dispersionRenderer, Dispersion dispersion, Runnable runnable) {
        this.renderer = dispersionRenderer;
        this.dispersion = dispersion;
        this.onDone = runnable;
    }
}
