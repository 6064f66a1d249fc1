package app.animate.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.asset.GlUtil;
import app.dispersion.render.DispersionRenderer;
import app.export.helper.DispersionHelper;
import app.gl.BlendFilter;
import app.gl.DrawFilter;
import app.gl.FrameBuffer;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;
import com.garviria.filterset.saber.bean.SaberBean;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.filterset.saber.render.SaberRender;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

/*
 * Draws an animate project at a time (µs) on the current GL context: each layer's texture at that
 * time (a video layer's decoded frame, a frame layer's sequence image, else its image file) is
 * placed at its rect on a canvas of the project's aspect ratio fitted into the output, and blended
 * over the layers below it. When the template has a dispersion, the user's layer is drawn through
 * it, with the mask that DispersionHelper last made. When the project has saber params, a saber
 * (SaberBean on its built-in path) is drawn by SaberRender over the composed frame, its twinkle and
 * noise moving with the frame time. renderFrame returns the frame's texture.
 */
public class AnimateProjectRenderer {
    public Project project;
    public AnimateItem animateItem;
    public SaberParamBean saberParams;
    public SaberBean saberBean;
    /** Told once the dispersion is loaded on the GL thread (the editor then reapplies its own). */
    public Runnable renderCallback;
    private float aspectRatio;
    private FrameBuffer[] frameBuffers;
    private FrameBuffer layerBuffer;
    private DrawFilter drawFilter;
    private SaberRender saberRender;
    private final Context context;
    public final DispersionRenderer dispersionFilter = new DispersionRenderer(0, 0);

    public AnimateProjectRenderer(Context context) {
        this.context = context;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setSaberParams(SaberParamBean saberParams) {
        this.saberParams = saberParams;
        if (saberBean != null) {
            saberBean.setParams(saberParams);
        }
    }

    public int renderFrame(int width, int height, long timeUs) {
        if (frameBuffers == null) {
            frameBuffers = new FrameBuffer[]{new FrameBuffer(), new FrameBuffer()};
            layerBuffer = new FrameBuffer();
            drawFilter = new DrawFilter();
        }
        float aspect = aspectRatio > 0 ? aspectRatio : project.width / (float) project.height;
        // The canvas keeps the project's aspect ratio inside the output, centred.
        float canvasW = Math.min(width, height * aspect);
        float canvasH = canvasW / aspect;
        float left = (width - canvasW) / 2f, top = (height - canvasH) / 2f;
        float scale = canvasW / project.width;

        frameBuffers[0].bind(width, height, false);
        clear(width, height);
        int texture = frameBuffers[0].getTextureId();
        int index = 0;
        for (Layer layer : project.layers) {
            int layerTexture = layerTexture(layer, timeUs);
            if (layerTexture == -1) {
                continue;
            }
            layerBuffer.bind(width, height, false);
            clear(width, height);
            GLES20.glViewport(Math.round(left + layer.x * scale), Math.round(top + layer.y * scale),
                    Math.round(layer.width * scale), Math.round(layer.height * scale));
            drawFilter.draw(null, null, GlUtil.identityMatrix, null, layerTexture, true);
            if (layer.blendFilter == null) {
                layer.blendFilter = new BlendFilter(layer.blend.blendMode);
            }
            index = (index + 1) % 2;
            frameBuffers[index].bind(width, height, false);
            clear(width, height);
            layer.blendFilter.draw(texture, layerBuffer.getTextureId(), layer.opacity);
            texture = frameBuffers[index].getTextureId();
        }
        frameBuffers[index].unbind();
        if (saberParams != null) {
            texture = drawSaber(texture, width, height, timeUs);
        }
        return texture;
    }

    private int drawSaber(int texture, int width, int height, long timeUs) {
        if (saberBean == null) {
            saberBean = new SaberBean();
            saberBean.setParams(saberParams);
        }
        if (saberRender == null) {
            saberRender = new SaberRender(context);
        }
        saberBean.updateMeshData(timeUs / 1000000f, width, height);
        saberRender.changeSize(width, height);
        saberRender.setSaberBean(saberBean);
        saberRender.setTime(timeUs / 1000000f);
        saberRender.draw(texture);
        return saberRender.getRenderTexture();
    }

    /** -1 when the layer shows nothing at this time. */
    private int layerTexture(Layer layer, long timeUs) {
        if (layer instanceof FrameLayer) {
            return ((FrameLayer) layer).loadTexture(timeUs);
        }
        if (layer instanceof VideoLayer) {
            return ((VideoLayer) layer).loadTexture(timeUs);
        }
        if (layer.textureId == -1) {
            Bitmap bitmap = BitmapFactory.decodeFile(layer.getImagePath(project.id));
            if (bitmap != null) {
                layer.textureId = GlUtil.loadTexture(bitmap);
                bitmap.recycle();
            }
        }
        if (layer.textureId == -1 || !layer.isUserPicture || animateItem == null
                || animateItem.dispersionBean == null || DispersionHelper.cachePath == null) {
            return layer.textureId;
        }
        if (!dispersionFilter.initialized) {
            dispersionFilter.load(animateItem.dispersionBean, layer.getImagePath(project.id), DispersionHelper.cachePath);
            if (renderCallback != null) {
                renderCallback.run();
            }
        }
        // The same time scale as the editor's dispersion preview.
        return dispersionFilter.renderFrame(layer.textureId, timeUs / 2f);
    }

    private static void clear(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void release() {
        if (frameBuffers != null) {
            frameBuffers[0].release();
            frameBuffers[1].release();
            layerBuffer.release();
            drawFilter.release();
            frameBuffers = null;
        }
        if (saberRender != null) {
            saberRender.release();
            saberRender = null;
        }
        dispersionFilter.release();
        for (Layer layer : project.layers) {
            layer.destroy();
        }
    }
}
