package app.editlocal.eraser;

import app.feature.eraser.render.HairFeatureFragment;

/**
 * On the render thread: leaves erase mode, so frames show the erased picture without the brush.
 */
public final class ExitEraserRunnable implements Runnable {
    public final EraserEditLocalMenu menu;

    public ExitEraserRunnable(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        HairFeatureFragment render = menu.activityBinding.featureRenderView.getFeatureRender();
        render.eraseMode = false;
        menu.activityBinding.featureRenderView.requestRender();
    }
}
