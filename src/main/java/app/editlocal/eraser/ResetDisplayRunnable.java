package app.editlocal.eraser;

/**
 * Once the eraser has laid out: puts the canvas back to its plain display transform and draws it.
 */
public final class ResetDisplayRunnable implements Runnable {
    public final EraserEditLocalMenu menu;

    public ResetDisplayRunnable(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.activityBinding.featureRenderView.getFeatureRender().transformFilter.matrix.reset();
        menu.activityBinding.featureRenderView.requestRender();
    }
}
