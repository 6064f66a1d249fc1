/*
 * Connects the preview surface's render loop to the editor. Surface creation and release toggle
 * the activity's surfaceReady flag. Each frame asks the activity's renderer for a texture at
 * playTimeUs and draws it over the whole surface through a DrawFilter made on first use.
 * releaseRenderer frees that renderer.
 */
package app.privivia;

import android.opengl.GLES20;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.asset.GlUtil;
import app.gl.DrawFilter;
import app.gl.EglCore;
import app.gl.GlRenderer;

/**
 * Draws the animate project at the editor's play time on the preview surface.
 */
public final class SurfaceRenderListener implements RenderSurfaceView.RenderListener {
    public final PriviViaActivity activity;
    private DrawFilter drawFilter;

    public SurfaceRenderListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceCreated(EglCore core, GlRenderer renderer) {
        activity.surfaceReady = true;
    }

    @Override
    public int renderFrame(int width, int height) {
        // Made on the first frame, so its GL objects are created on the render thread while a
        // context is current.
        if (drawFilter == null) {
            drawFilter = new DrawFilter();
        }
        int texture = activity.renderer.renderFrame(width, height, activity.playTimeUs);
        // The viewport covers the whole surface before the texture is drawn.
        GLES20.glViewport(0, 0, width, height);
        drawFilter.draw(null, null, GlUtil.identityMatrix, null, texture, true);
        return texture;
    }

    @Override
    public void onSurfaceReleased(EglCore core) {
        activity.surfaceReady = false;
    }

    @Override
    public void releaseRenderer() {
        activity.renderer.release();
    }
}
