/*
 * Holds an image-editing project: an id, a canvas width and height, and an ordered list of layers.
 * Its derived getters and helpers are marked for Jackson to ignore. It can be built empty, from
 * one bitmap as a single full-canvas layer, or from a Template whose layers are mapped by type to
 * image, text or style layers. getProjectBitmap composites each layer's image file off-screen with
 * OpenGL ES 2.0, blending over the accumulated result in list order. saveResultImage writes that
 * composite to a new file named under the project id.
 */
package com.garviria.picsfeature.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.calvalor.task.BitmapUtils;
import app.render.EglHelper;
import app.utils.FaceRect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import core.common.base.AppGlobals;

import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.layer.StyleLayer;
import com.garviria.picsfeature.bean.layer.TextLayer;
import com.garviria.picsfeature.bean.template.Template;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import app.gl.BlendFilter;
import app.gl.FrameBuffer;
import app.gl.DrawFilter;
import app.asset.GlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class Project implements Serializable, Cloneable {
    /**
     * Used as both bounds passed to centerRect when sizing a template-based canvas.
     */
    public static final int MAX_SIZE = 1920;
    /**
     * The id is taken from the low 64 bits of a random UUID. It names the project folder and is
     * passed to layers to resolve their image paths.
     */
    public long id;
    public ArrayList<Layer> layers;
    public int width;
    public int height;
    private static final String TAG = "Project";

    @JsonIgnore
    public String getCacheImagePath() {
        // Each call builds a new name from System.nanoTime, so a caller must keep the returned
        // string to find the file again.
        return AppGlobals.getInstance().getPath(id + "/" + System.nanoTime() + ".png");
    }

    @JsonIgnore
    public String getFileImagePath() {
        return AppGlobals.getInstance().getPath(id + "/" + System.nanoTime() + ".png");
    }

    @JsonIgnore
    private String resultImagePath = null;

    /**
     * Stays null until saveResultImage has drawn a composite.
     */
    @JsonIgnore
    public String getResultImagePath() {
        return resultImagePath;
    }

    //以project_id命名的文件夹路径
    @JsonIgnore
    public String getRootPath() {
        return AppGlobals.getInstance().getPath(id + "");
    }

    @JsonIgnore
    public String getInfoPath() {
        return getRootPath() + "info.json";
    }

    /**
     * Leaves id at zero and layers null, which gives Jackson a no-argument constructor when
     * reading a project.
     */
    public Project() {

    }

    @JsonIgnore
    public Project(Bitmap bitmap) {
        // The id is set before the null check, so a null bitmap still yields an id. Layers then
        // stay null and the size stays 0 by 0, and isEmptyLayer reports true.
        id = UUID.randomUUID().getLeastSignificantBits();
        if (bitmap == null) {
            return;
        }
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        layers = new ArrayList<>();
        Layer userLayer = new Layer();
        userLayer.changeImage(bitmap, id, false);

        // The single layer is initialised to cover the whole canvas, from 0,0 to width by height.
        userLayer.init(new FaceRect(0f, 0f, width, height));
        layers.add(userLayer);
    }

    @JsonIgnore
    public Project(@NonNull Template template, String templateDirPath) {
        id = UUID.randomUUID().getLeastSignificantBits();
        // The canvas size comes from centerRect, called with MAX_SIZE for both bounds and the
        // template's dimensions, and is truncated to int.
        FaceRect pictureRect = BitmapUtils.centerRect(Project.MAX_SIZE, Project.MAX_SIZE, template.width, template.height);
        this.width = (int) pictureRect.width;
        this.height = (int) pictureRect.height;
        layers = new ArrayList<>();
        for (TemplateLayer templateLayer : template.templateLayers) {
            Layer layer;
            // Type 1 becomes an image layer with a sticker name, 2 a text layer with extra data, 3
            // a doodle style layer and 4 a brushes style layer. Any other value becomes a plain
            // image layer with layerType 0.
            switch (templateLayer.type) {
                case 1:
                    layer = new ImageLayer(id, templateLayer.getImagePath(templateDirPath));
                    ((ImageLayer) layer).stickerName = "stickerName";
                    layer.layerType = 1;
                    break;
                case 2:
                    layer = new TextLayer(id, templateLayer.getImagePath(templateDirPath));
                    ((TextLayer) layer).initExtra(templateLayer.extra);
                    layer.layerType = 2;
                    break;
                case 3:
                    layer = new StyleLayer(id, templateLayer.getImagePath(templateDirPath), StyleLayer.Type.DOODLE);
                    layer.layerType = 3;
                    break;
                case 4:
                    layer = new StyleLayer(id, templateLayer.getImagePath(templateDirPath), StyleLayer.Type.BRUSHES);
                    layer.layerType = 4;
                    break;
                default:
                    layer = new ImageLayer(id, templateLayer.getImagePath(templateDirPath));
                    layer.layerType = 0;
            }
            layers.add(layer);
        }
    }

    @JsonIgnore
    public boolean hasBlend() {
        // This needs at least two layers, so a single layer with a non-normal blend mode still
        // reports false.
        if (layers != null && layers.size() > 1)
            for (Layer layer : layers) {
                if (layer.blend.blendMode != BlendFilter.Mode.NORMAL) {
                    return true;
                }
            }
        return false;
    }

    @JsonIgnore
    public boolean isEmptyLayer() {
        return layers == null || layers.isEmpty();
    }

    public Project(int width, int height) {
        id = UUID.randomUUID().getLeastSignificantBits();
        this.width = width;
        this.height = height;
        layers = new ArrayList<>();
    }

    @JsonIgnore
    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    @JsonIgnore
    public void addNewLayerFromBitmap(Bitmap bitmap, boolean isUserPicture, boolean canMove) {
        // layers must be non-null here, which rules out projects built with the no-argument
        // constructor or a null bitmap. Unlike the single-bitmap constructor, this layer also gets
        // its own random id.
        Layer layer = new Layer();
        layer.changeImage(bitmap, id, false);
        layer.init(new FaceRect(0f, 0f, width, height));
        layer.isUserPicture = isUserPicture;
        layer.canMove = canMove;
        layer.id = UUID.randomUUID().getLeastSignificantBits();
        layers.add(layer);
    }

    @JsonIgnore
    public Layer getUserLayer() {
        // Returns the first flagged layer in list order, or null if none is flagged.
        for (Layer layer : layers) {
            if (layer.isUserPicture) {
                return layer;
            }
        }
        return null;
    }

    @JsonIgnore
    public String getUserLayerImagePath() {
        Layer layer = getUserLayer();
        return layer != null ? layer.getImagePath(id) : null;
    }

    //保存合成结果
    @JsonIgnore
    public String saveResultImage() {
        // The result path is set before drawing and cleared again if the draw fails.
        resultImagePath = getCacheImagePath();
        // Returns the path on success; it returns null both when no composite could be made and
        // when it was never set.
        Bitmap bitmap = getProjectBitmap();
        if (bitmap != null) {
            BitmapUtils.saveBitmapToFile(bitmap, resultImagePath);
        } else {
            resultImagePath = null;
            return null;
        }
        return resultImagePath;
    }

    //获取合成结果
    @JsonIgnore
    public Bitmap getProjectBitmap() {
        // These are declared outside the try so that finally can release whatever was created
        // before a failure.
        EglHelper eglHelper = null;
        FrameBuffer[] frameBuffers = null;
        FrameBuffer layerFrameBuffer = null;
        DrawFilter drawFilter = null;
        BlendFilter blendFilter = null;
        try {
            eglHelper = new EglHelper();
            // The pbuffer is sized to the canvas and gives the GL calls below a context to run in.
            eglHelper.initPbuffer(width, height);

            // The two buffers take turns as source and target of each blend. Buffer 0 starts
            // cleared to transparent as the empty accumulated image.
            frameBuffers = new FrameBuffer[]{new FrameBuffer(), new FrameBuffer()};
            frameBuffers[0].bind(width, height, false);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            int texture = frameBuffers[0].getTextureId();

            layerFrameBuffer = new FrameBuffer();
            drawFilter = new DrawFilter();
            int index = 0;
            for (Layer layer : layers) {
                Bitmap bitmap = BitmapFactory.decodeFile(layer.getImagePath(id));
                // Layers whose image file cannot be decoded are skipped and do not advance the
                // buffer index.
                if (bitmap == null) {
                    continue;
                }
                int layerTexture = GlUtil.loadTexture(bitmap);
                bitmap.recycle();

                layerFrameBuffer.bind(width, height, false);
                // The viewport is set to the layer's rectangle, so the full-quad draw places the
                // layer image at layer.x, layer.y with its own size inside the canvas-sized
                // buffer.
                GLES20.glViewport((int) layer.x, (int) layer.y, layer.width, layer.height);
                drawFilter.draw(null, null, GlUtil.identityMatrix, null, layerTexture, true);

                int fronTextureId = layerFrameBuffer.getTextureId();
                blendFilter = new BlendFilter(layer.blend.blendMode);

                // alternate between the two frame buffers for the blended result
                index++;
                index = index % 2;
                frameBuffers[index].bind(width, height, false);
                GLES20.glViewport(0, 0, width, height);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                // The accumulated texture and the layer's texture are blended with the layer's
                // mode and opacity.
                blendFilter.draw(texture, fronTextureId, layer.opacity);
                texture = frameBuffers[index].getTextureId();
                blendFilter.release();
                // A fresh filter is made for each layer and is nulled after release, so finally
                // only releases one left over from a failure.
                blendFilter = null;
            }

            // This reads whichever buffer was written last, or buffer 0's cleared transparent
            // texture when no layer decoded.
            Bitmap bitmap = GlUtil.readBitmap(texture, width, height, false);

            eglHelper.swapBuffers();

            return bitmap;
        } catch (Throwable t) {
            // Any failure is logged, and after cleanup the method returns null.
            t.printStackTrace();
        } finally {
            if (blendFilter != null) {
                blendFilter.release();
            }
            if (frameBuffers != null) {
                frameBuffers[0].release();
                frameBuffers[1].release();
            }
            if (layerFrameBuffer != null) {
                layerFrameBuffer.release();
            }
            if (drawFilter != null) {
                drawFilter.release();
            }
            // The EGL helper is released last, after the filters and buffers created while it was
            // active.
            if (eglHelper != null) {
                eglHelper.release();
            }
        }
        return null;
    }

    @JsonIgnore
    @NonNull
    @Override
    public Project clone() {
        Project project = null;
        try {
            // super.clone copies every field as is, including id and resultImagePath.
            project = (Project) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The layer list is replaced by a new list of cloned layers, so adding or removing layers
        // in the copy leaves the original's list unchanged.
        project.layers = new ArrayList<>();
        for (Layer layer : layers) {
            project.layers.add(layer.clone());
        }
        return project;
    }

    @JsonIgnore
    public Bitmap getUserLayerBitmap() {
        Layer userLayer = getUserLayer();
        if (userLayer != null) {
            try {
                // Returns null when there is no user layer, when the file cannot be decoded, or
                // when decoding throws.
                return BitmapFactory.decodeFile(userLayer.getImagePath(id));
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
