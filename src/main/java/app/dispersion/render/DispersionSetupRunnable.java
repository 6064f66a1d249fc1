/*
 * Runs prepareEffect for a dispersion, then records a copy of it as the renderer's current one.
 * The order matters: prepareEffect compares the new shape with the previous current to decide
 * whether to reload the shape texture.
 */
package app.dispersion.render;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

/**
 * 准备粒化效果并记录当前参数
 */
public final class DispersionSetupRunnable implements Runnable {
    public final DispersionRenderer renderer;
    public final Dispersion dispersion;

    @Override
    public final void run() {
        DispersionRenderer renderer = this.renderer;
        Dispersion dispersion = this.dispersion;
        renderer.prepareEffect(dispersion);
        renderer.current = new Dispersion(dispersion);
    }

    public DispersionSetupRunnable(DispersionRenderer dispersionRenderer, Dispersion dispersion) {
        this.renderer = dispersionRenderer;
        this.dispersion = dispersion;
    }
}
