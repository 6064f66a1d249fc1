/*
 * Renders a project during video export: init creates an animation renderer for the project plus a
 * draw filter and clears per-layer GL state, render draws the project frame for a given time and
 * copies it onto the export surface, and release frees both renderers. The project field must be
 * set before init, which reads its layers.
 */
package app.personality.render;

import android.opengl.GLES20;

import app.animate.render.AnimateProjectRenderer;
import app.gl.DrawFilter;
import com.calvinia.cartoon.App;
import app.asset.GlUtil;
import app.media.video.export.ExportConfig;
import app.media.video.export.ExportRenderer;
import app.media.video.gl.RenderTarget;
import app.media.video.gl.SurfaceTarget;
import app.render.EglHelper;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;

/**
 * 视频渲染器
 */
public class PersonalityRenderer implements ExportRenderer {
    public DrawFilter blendRenderer;
    public AnimateProjectRenderer morphRenderer;
    public Project project;

    @Override
    public void init(EglHelper glContext, ExportConfig config, int width, int height) {
        AnimateProjectRenderer morphRenderer = new AnimateProjectRenderer(App.context);
        this.morphRenderer = morphRenderer;
        morphRenderer.project = this.project;
        this.blendRenderer = new DrawFilter();
        // GL texture names and filters belong to the context that made them, so each layer's
        // cached handles are cleared before drawing under the export context.
        for (Layer layer : this.project.layers) {
            layer.textureId = -1;
            layer.blendFilter = null;
            // Video layer renderers are cleared only for layers that are video layers but not
            // frame layers.
            if (!(layer instanceof FrameLayer) && (layer instanceof VideoLayer)) {
                ((VideoLayer) layer).videoLayerRenderer = null;
            }
        }
    }

    @Override
    public void release() {
        AnimateProjectRenderer morphRenderer = this.morphRenderer;
        // Each renderer is checked for null, so release is harmless even if init never ran.
        if (morphRenderer != null) {
            morphRenderer.release();
        }
        DrawFilter blendRenderer = this.blendRenderer;
        if (blendRenderer != null) {
            blendRenderer.release();
        }
    }

    @Override
    public void render(ExportConfig config, RenderTarget target, long timeUs) {
        // A request for exactly the end time steps back one frame: at 30 frames per second and a
        // 3,000,000 microsecond duration, 3,000,000 - 33,333.3 gives about 2,966,667, which
        // presumably keeps the frame inside the project's range.
        if (timeUs == config.durationUs) {
            timeUs = (long) (timeUs - 1000000.0f / config.frameRate);
        }
        int textureId = this.morphRenderer.renderFrame(config.width, config.height, timeUs);
        // Only surface targets are supported; any other target type throws ClassCastException
        // here.
        SurfaceTarget surface = (SurfaceTarget) target;
        surface.bind();
        GLES20.glViewport(0, 0, config.width, config.height);

        //渲染
        this.blendRenderer.draw(null, null, GlUtil.identityMatrix, GlUtil.identityMatrix, textureId, true);
        surface.unbind();
    }
}
