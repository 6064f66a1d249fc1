/*
 * Renders a whole Project frame by frame for export through ExportRenderer. init builds an
 * AnimateProjectRenderer from project, animateItem and the optional saberParams, plus a
 * DrawFilter, and clears GL state cached on the project's layers; project must be set before init.
 * render asks the project renderer for a texture at the requested time and copies it over the full
 * bound surface target. release frees both objects if they exist.
 */
package app.dispersion.render;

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

import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * 工程渲染图层
 */
public class DispersionRenderLayer implements ExportRenderer {
    public AnimateProjectRenderer filter;
    public DrawFilter frameBuffer;
    public RenderSurfaceView view;
    public Project project;
    public String path;

    public DispersionRenderLayer() {
    }

    /**
     * 使用预存的参数直接绘制
     */
    public SaberParamBean saberParams;

    /**
     * 使用预存的参数直接绘制
     */
    public AnimateItem animateItem;

    @Override
    public void init(EglHelper eglEngine, ExportConfig info, int width, int height) {
        filter = new AnimateProjectRenderer(App.context);
        filter.project = project;
        filter.animateItem = animateItem;

        // The cast comes before the division, so a 1080×1920 project gives 0.5625 and not integer
        // 0.
        filter.setAspectRatio((float) project.width / project.height);
        if (saberParams != null) {
            filter.setSaberParams(saberParams);
        }

        frameBuffer = new DrawFilter();
        // Texture ids are reset to -1, and blend filters and video renderers held on the project's
        // layers are dropped. The project filter then starts without handles or renderers left on
        // those layers by earlier drawing.
        for (Layer layer : project.layers) {
            layer.textureId = -1;
            layer.blendFilter = null;
            if (layer instanceof FrameLayer) {
            } else if (layer instanceof VideoLayer) {
                VideoLayer videoLayer = ((VideoLayer) layer);
                videoLayer.videoLayerRenderer = null;
            }
        }
    }

    @Override
    public void release() {
        if (filter != null) {
            filter.release();
        }
        if (frameBuffer != null) {
            frameBuffer.release();
        }
    }

    /**
     * 合成编辑后的资源
     */
    @Override
    public void render(ExportConfig info, RenderTarget ignore, long timeUs) {
        // A request at exactly the duration moves back one frame: 3,000,000 µs at 30 fps becomes
        // 3,000,000 − 33,333.3, which truncates to 2,966,666 µs.
        if (timeUs == info.durationUs) {
            timeUs = (long) (timeUs - 1000000f / (float) info.frameRate);
        }
        //project filter
        int texture = filter.renderFrame(info.width, info.height, timeUs);

        SurfaceTarget glRenderer = (SurfaceTarget) ignore;
        glRenderer.bind();
        GLES20.glViewport(0, 0, info.width, info.height);
        // The identity matrix and full-screen quad copy the project texture unchanged at the
        // viewport size set just above.
        frameBuffer.draw(GlUtil.quadVertexBuffer, GlUtil.texCoordBuffer, GlUtil.identityMatrix, null, texture, true);
        glRenderer.unbind();
    }
}
