/*
 * Connects the head canvas's render callback to the view's FeatureRender. Each frame returns that
 * renderer's texture id, or -1. The ready and prepare steps need nothing here, and release frees
 * the renderer's GL objects.
 */
package headrender;

import app.cartoon.core.view.EditSurfaceView;
import app.gl.EglCore;
import app.gl.GlRenderer;

import com.calvinia.cartoon.feature.edithead.render.HeadRenderView;

/*
 * The head canvas's frame callback: each frame is its FeatureRender's picture of the project.
 */
public class RenderListener implements EditSurfaceView.RenderCallback {
    public final HeadRenderView view;

    public RenderListener(HeadRenderView view) {
        this.view = view;
    }

    @Override
    public void onReady(EglCore core) {
    }

    @Override
    public void prepare(EglCore core, GlRenderer renderer) {
    }

    @Override
    public int render(int width, int height) {
        // Width and height come from the surface; a result of -1 means nothing was drawn.
        return view.featureRender.render(width, height);
    }

    @Override
    public void release() {
        view.featureRender.release();
    }
}
