/*
 * Represents a layer whose picture is a frame of a template video. init places the layer from a
 * template layer's rect and image. loadTexture maps a global time onto the clip's start and end
 * window, checks that the video file can be opened, and decodes that frame into a render target
 * whose texture id it returns. destroy releases the render target, draw filter and decoder. The
 * renderer is created on the first loadTexture call and reused after that, and init must run first
 * so that animateParam and image are set.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;
import com.cartoon.app.feature.edit.video.AnimateTemplate;
import com.cartoon.app.feature.edit.video.VideoLayerRenderer;
import app.utils.FaceRect;
import app.util.AlignMath;
import app.image.util.ImageMaskUtil;
import app.media.metadata.MediaMetadata;
import app.media.metadata.MediaType;
import app.media.video.export.VideoDecoder;
import app.media.video.gl.RenderTarget;
import core.common.base.AppGlobals;

import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import app.gl.DrawFilter;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class VideoLayer extends Layer implements Serializable {
    /**
     * Microseconds per second, used to turn startTime and endTime from seconds into microseconds.
     */
    private static final long US_RATIO = 1000L * 1000L;
    public AnimateTemplate animateTemplate;
    public AnimateTemplate.AnimateParam animateParam;

    public String templateName;
    /**
     * Transient, so Java serialization skips it; loadTexture rebuilds it when it is null.
     */
    public transient VideoLayerRenderer videoLayerRenderer;

    @Keep
    public String getVideoPath() {
        // templateName "wave" and image "a.mp4" give root + "/animate/wave/a.mp4".
        String path = AppGlobals.getInstance().getRootPath() + "/animate/" + templateName + "/";
        path += image;
        return path;
    }

    @Keep
    public void init(AnimateTemplate animateTemplate, int index) {
        // Template, param, bounds and image are set only while isInitialized is false; index must
        // be valid for both animateParams and templateLayers.
        if (!isInitialized) {
            this.animateTemplate = animateTemplate;
            this.animateParam = animateTemplate.animateParams.get(index);
            TemplateLayer templateLayer = animateTemplate.templateLayers.get(index);

            int templateW = animateTemplate.width;
            int templateH = animateTemplate.height;
            float layerPx = templateW, layerPy = templateH;
            float srcWidth = templateW, srcHeight = templateH;
            float[] rect = templateLayer.rect;
            float[] newBounds = new float[rect.length];
            // Works on a copy so that the template's own rect array is left unchanged.
            System.arraycopy(rect, 0, newBounds, 0, rect.length);
            // layerPx equals srcWidth and layerPy equals srcHeight, so each factor is 1 and the
            // bounds keep their values, e.g. 100 * 720 / 720 = 100. A zero template side gives
            // NaN.
            newBounds[0] = newBounds[0] * layerPx / srcWidth;
            newBounds[1] = newBounds[1] * layerPy / srcHeight;
            newBounds[2] = newBounds[2] * layerPx / srcWidth;
            newBounds[3] = newBounds[3] * layerPy / srcHeight;
            init(new FaceRect(newBounds[0], newBounds[1], newBounds[2], newBounds[3]));
            this.image = templateLayer.image;
        }
        // Runs on every call, so the origin size is filled from the current width and height
        // whenever it is still zero.
        if (originWidth == 0) {
            originWidth = width;
        }
        if (originHeight == 0) {
            originHeight = height;
        }
    }

    @Keep
    public int loadTexture(long timeUs) {
        if (videoLayerRenderer == null) {
            // Built on first use from getVideoPath, with 0 as the second argument.
            videoLayerRenderer = new VideoLayerRenderer(getVideoPath(), 0);
        }
        // Shifts to clip-local time. With startTime 1.5 s and endTime 4 s, timeUs 2,000,000 gives
        // 500,000. Anything below 0, or at 2,500,000 or later, yields -1.
        timeUs = timeUs - (long) (animateParam.startTime * US_RATIO);
        if (timeUs < 0) {
            return -1;
        }
        if (timeUs >= (long) ((animateParam.endTime - animateParam.startTime) * US_RATIO)) {
            return -1;
        }
        int texture = -1;
        MediaMetadata metadata = videoLayerRenderer.metadata;
        // Audio only needs no exception; other media also need a positive width and height.
        boolean valid = metadata.mediaType == MediaType.AUDIO
                ? metadata.exception == null
                : metadata.exception == null && metadata.width > 0 && metadata.height > 0;
        if (valid) {
            boolean fileExists = false;
            String filePath = metadata.filePath;
            // file location: 0 = path or content uri, 1 = asset, 2 = raw resource id
            int fileFrom = metadata.fileFrom;
            // An empty path leaves fileExists false, so the result is -1.
            if (!TextUtils.isEmpty(filePath)) {
                if (fileFrom == 0) {
                    // A content URI is probed by opening a read-only descriptor and closing it; an
                    // IOException leaves fileExists false.
                    if (ImageMaskUtil.isContentUri(filePath)) {
                        try {
                            ParcelFileDescriptor descriptor = App.context.getContentResolver()
                                    .openFileDescriptor(Uri.parse(filePath), "r");
                            boolean exists = descriptor != null;
                            if (descriptor != null) {
                                descriptor.close();
                            }
                            fileExists = exists;
                        } catch (IOException e) {
                            Log.e("AndroidQCompat", "isFileExist: ", e);
                        }
                    } else {
                        fileExists = AlignMath.fileExists(filePath);
                    }
                } else if (fileFrom == 1) {
                    try {
                        // Asset probe: any exception on open means the file is treated as missing.
                        InputStream stream = App.context.getAssets().open(filePath);
                        if (stream != null) {
                            stream.close();
                        }
                        fileExists = true;
                    } catch (Exception e) {
                        Log.e("FileUtils", "isFileExists: ", e);
                    }
                } else {
                    if (fileFrom != 2) {
                        // Only locations 0, 1 and 2 are accepted; any other value throws.
                        throw new RuntimeException("???" + fileFrom);
                    }
                    try {
                        // filePath holds a raw resource id as text. A non-numeric value throws
                        // NumberFormatException, which the catch turns into a missing file.
                        InputStream stream = App.context.getResources().openRawResource(Integer.parseInt(filePath));
                        if (stream != null) {
                            stream.close();
                        }
                        fileExists = true;
                    } catch (Exception e) {
                        Log.e("FileUtils", "isFileExists: ", e);
                    }
                }
            }
            if (fileExists) {
                // The decoder, render target and draw filter are each built once at the video's
                // size and reused by later calls until destroy.
                if (videoLayerRenderer.decoder == null) {
                    videoLayerRenderer.decoder = new VideoDecoder(videoLayerRenderer.metadata);
                    videoLayerRenderer.decoder.init(null, null,
                            videoLayerRenderer.metadata.width, videoLayerRenderer.metadata.height);
                }
                if (videoLayerRenderer.renderTarget == null) {
                    videoLayerRenderer.renderTarget = RenderTarget.create(
                            videoLayerRenderer.metadata.width, videoLayerRenderer.metadata.height);
                }
                if (videoLayerRenderer.drawFilter == null) {
                    videoLayerRenderer.drawFilter = new DrawFilter();
                }
                // Decodes the frame at clip-local time into the render target, whose texture id
                // becomes the result.
                videoLayerRenderer.decoder.render(null, videoLayerRenderer.renderTarget, timeUs);
                texture = videoLayerRenderer.renderTarget.texture.id();
            }
        }
        // textureId is overwritten even with -1, so outside the window or on a missing file the
        // layer holds no texture.
        textureId = texture;
        return texture;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the renderer's GL objects and decoder are freed; if the
        // renderer was never created, nothing more is freed.
        super.destroy();
        if (videoLayerRenderer != null) {
            if (videoLayerRenderer.renderTarget != null) {
                videoLayerRenderer.renderTarget.releaseFrameBuffer();
                videoLayerRenderer.renderTarget.releaseTexture();
            }
            if (videoLayerRenderer.drawFilter != null) {
                videoLayerRenderer.drawFilter.release();
            }
            if (videoLayerRenderer.decoder != null) {
                videoLayerRenderer.decoder.release();
            }
        }
    }

    @NonNull
    @Override
    public VideoLayer clone() {
        // Returns the result of Layer's clone, cast to VideoLayer.
        return (VideoLayer) super.clone();
    }
}
