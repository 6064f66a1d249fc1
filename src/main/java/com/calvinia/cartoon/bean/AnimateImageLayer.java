/*
 * Turns an animation template's image layer into one GL texture per playback time. init copies the
 * layer's template parameters, converting seconds to microseconds. loadTexture returns -1 outside
 * the layer's window and otherwise uses interpolated morph frames, a ShakeFilter pass or the plain
 * decoded image, each optionally masked; the plain image uses the file at maskPath or, when that
 * is not a file, a PNG sequence chosen by time. GL objects are made lazily in loadTexture, which
 * therefore needs a current GL context; destroy frees them and clone leaves them out of the copy.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.utils.FaceRect;
import com.cartoon.app.feature.edit.video.AnimateTemplate;
import com.cartoon.app.feature.privivia.template.TemplateSource;
import com.cartoon.app.feature.personality.data.MorphData;
import app.personality.render.MorphSession;
import com.cartoon.app.feature.personality.render.ShakeFilter;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import core.common.base.AppGlobals;
import androidx.annotation.Keep;

import lib.media.render.gl.buffer.FrameBuffer;
import lib.media.render.gl.buffer.MaskFilter;
import app.asset.GlUtil;

import java.io.File;
import java.text.DecimalFormat;

public class AnimateImageLayer extends Layer {
    public boolean isMorphLayer;
    public boolean isShakeLayer;
    public boolean isMorphRenderSpecial;
    public long startTime;
    public long endTime;
    public String templateName;
    /**
     * Mask name; empty means no mask. It is also the folder and file prefix of a frame-mask
     * sequence.
     */
    public String mask;
    public String maskPath;
    public AnimateTemplate.AnimateParam animateParam;
    public AnimateTemplate.MaskInfo maskInfo;
    public AnimateTemplate animateTemplate;

    @Keep
    private transient MorphSession faceMorphRender;
    @Keep
    private transient ShakeFilter shakeFilter;
    @Keep
    private transient FrameBuffer frameBuffer;
    @Keep
    private transient Bitmap texBitmap;
    @Keep
    private transient long curTimeUs;

    @Keep
    private transient MaskFilter maskFilter;
    @Keep
    private transient FrameBuffer maskFrameBuffer;
    /**
     * 0 means no mask texture yet; a static mask is loaded once and kept, a frame mask is replaced
     * on every call.
     */
    @Keep
    private transient int maskTexId = 0;

    @Keep
    public void init(TemplateSource templateSource, AnimateTemplate animateTemplate, int animateTemplateIndex) {
        animateParam = animateTemplate.animateParams.get(animateTemplateIndex);
        this.animateTemplate = animateTemplate;
        TemplateLayer templateLayer = animateTemplate.templateLayers.get(animateTemplateIndex);

        isMorphLayer = animateParam.isMorphLayer;
        isShakeLayer = animateParam.isShakeLayer;
        mask = animateParam.mask;
        maskInfo = animateParam.maskInfo;
        maskPath = templateSource.getFileDir() + animateParam.mask;

        init(new FaceRect(templateLayer.rect));

        long sUS = 1000000L;
        // Template times are in seconds, e.g. 1.5 becomes 1,500,000 µs.
        startTime = (long) (animateParam.startTime * sUS);
        endTime = (long) (animateParam.endTime * sUS);
        image = templateLayer.image;
    }

    @Keep
    public int loadTexture(long curTimeUs, Project project) {
        long time = curTimeUs - startTime;
        if (time < 0) {
            return -1;
        }
        // Half-open window: with start 1 s and end 3 s, curTimeUs 3,000,000 already returns -1.
        if (time >= endTime - startTime) {
            return -1;
        }

        this.curTimeUs = curTimeUs;

        if (frameBuffer == null)
            frameBuffer = new FrameBuffer();
        if (isMorphLayer) {
            if (faceMorphRender == null) {
                // Until MorphData has frames no session is built and -1 is returned, so a later
                // call retries.
                if (MorphData.getInstance().frameCount == 0)
                    return -1;
                faceMorphRender = new MorphSession(width, height, MorphData.getInstance().frameCount, endTime - startTime);
            }
            // Timeline mode: the first 0.5 s blends frame 0 into 1, and the rest is split evenly
            // over the later frame pairs. With 6,000,000 µs and 12 frames, timelineUs is 550,000,
            // and time 1,600,000 gives frames 3 and 4 at blend 0.
            if (MorphData.getInstance().useTimeline) {
                long totalFrame = faceMorphRender.frameCount;
                float blendStartTime = 500000f;
                long totalTime = faceMorphRender.durationUs;
                long totalBlendTime = totalTime - (long) (blendStartTime);
                //timelineUs每段时间
                long timelineUs = (long) (totalBlendTime * 1.0f / (totalFrame - 1 - 1));

                long blendTime = time - (long) (blendStartTime);
                //找到当前第二张帧的下标
                int frameIndex = (int) (blendTime / timelineUs);
                //当前时间在第二张帧的插值百分比
                float blend = (blendTime - frameIndex * timelineUs) * 1.0f / timelineUs;
                frameIndex += 1;
                if (time < blendStartTime) {
                    frameIndex = 0;
                    blend = time * 1.0f / blendStartTime;
                }
                textureId = faceMorphRender.drawTimeline(frameIndex, frameIndex + 1, blend);
            } else {
                // Fixed-step mode: with frameTime 200,000 and time 450,000, frameIndex is 2 and
                // blend 0.25 between frames 2 and 3.
                long timeStep = faceMorphRender.frameTime;
                //找到当前第二张帧的下标
                int frameIndex = (int) (time / timeStep);
                //当前时间在第二张帧的插值百分比
                float blend = (time - frameIndex * timeStep) * 1.0f / timeStep;
                textureId = faceMorphRender.drawTimeline(frameIndex, frameIndex + 1, blend);
            }
            if (!TextUtils.isEmpty(mask))
                textureId = blendMask(textureId);
        } else if (isShakeLayer) {
            if (shakeFilter == null) {
                shakeFilter = new ShakeFilter(width, height);
            }
            if (srcId == -1) {
                texBitmap = BitmapFactory.decodeFile(getImagePathAbs(project.id));
                if (texBitmap == null)
                    return -1;
                srcId = GlUtil.loadTexture(texBitmap);
            }
            frameBuffer.setSize(width, height);
            GLES20.glViewport(0, 0, width, height);
            // The shake takes absolute playback time in seconds, not time since the layer start;
            // the layer's texture becomes frameBuffer's texture.
            shakeFilter.draw(srcId, curTimeUs * 1.0f / 1000000L);
            textureId = frameBuffer.getTexture();
            if (!TextUtils.isEmpty(mask))
                textureId = blendMask(textureId);
        } else {
            // On the first load the static mask, if any, is baked in and cached in textureId, so
            // later calls skip it.
            if (srcId == -1) {
                texBitmap = BitmapFactory.decodeFile(getImagePathAbs(project.id));
                if (texBitmap == null)
                    return -1;
                textureId = srcId = GlUtil.loadTexture(texBitmap);
                if (!TextUtils.isEmpty(mask) && maskIsFile()) {
                    //静态mask
                    textureId = blendMask(textureId);
                }
            }
            // A frame mask applies only strictly inside maskInfo's window, in seconds scaled to
            // µs; outside it the unmasked source is returned. maskIsFile checks the file system on
            // each call.
            if (!TextUtils.isEmpty(mask) && !maskIsFile()) {
                //动态mask
                if (curTimeUs > maskInfo.startTime * 1000000 && curTimeUs < maskInfo.endTime * 1000000) {
                    textureId = blendFrameMask(srcId);
                } else {
                    textureId = srcId;
                }
            }
        }
        return textureId;
    }

    @Keep
    private int blendMask(int texId) {
        if (maskFrameBuffer == null)
            maskFrameBuffer = new FrameBuffer();
        if (maskFilter == null)
            maskFilter = new MaskFilter();
        if (maskTexId == 0) {
            maskTexId = GlUtil.loadTexture(BitmapFactory.decodeFile(maskPath));
        }
        maskFrameBuffer.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        texId = maskFilter.apply(texId, maskTexId, 1);
        texId = maskFrameBuffer.getTexture();
        return texId;
    }

    @Keep
    private int blendFrameMask(int srcId) {
        if (maskFrameBuffer == null)
            maskFrameBuffer = new FrameBuffer();
        if (maskFilter == null)
            maskFilter = new MaskFilter();

        maskTexId = loadFrameMaskTexId();
        if (maskTexId == -1)
            return srcId;
        maskFrameBuffer.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        srcId = maskFilter.apply(srcId, maskTexId, 1);
        srcId = maskFrameBuffer.getTexture();
        return srcId;
    }

    @Keep
    private int loadFrameMaskTexId() {
        int index = calculateMaskFrameIndex();
        //释放上一次texture
        if (maskTexId != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexId}, 0);
            maskTexId = 0;
        }
        if (index != -1) {
            Bitmap b = BitmapFactory.decodeFile(getFrameImagePath(index));
            if (b != null) {
                maskTexId = GlUtil.loadTexture(b);
            }
            return maskTexId;
        }
        return -1;
    }

    @Keep
    private boolean maskIsFile() {
        File f = new File(maskPath);
        return f.isFile();
    }

    @Keep
    public int calculateMaskFrameIndex() {
        //通过当前时间计算出是第几帧
        long time = (long) (curTimeUs - maskInfo.startTime * 1000000f);
        int totalFrame = (int) maskInfo.totalFrame;
        long duration = (long) (totalFrame / animateTemplate.frameRate * 1000000f);
        if (time >= duration) {
            return -1;
        } else {
            return (int) (time / (float) duration * totalFrame) + 1;
        }
    }

    @Keep
    public String getFrameImagePath(int index) {
        String decimal = "00";
        String fileName = mask + "/" + mask + "_" + new DecimalFormat(decimal).format(index) + ".png";
        String filePath = AppGlobals.getInstance().getRootPath() + "/animate/" + templateName + "/";
        return filePath + fileName;
    }

    /**
     * 需要调用, 否则内存两个泄漏
     */
    @Keep
    @Override
    public void destroy() {
        // Releases the filters, the morph session, the frame buffers and the source and mask
        // textures along with the base layer's resources.
        super.destroy();
        if (maskFilter != null)
            maskFilter.destroy();
        if (faceMorphRender != null)
            faceMorphRender.destroy();
        if (shakeFilter != null)
            shakeFilter.destroy();
        if (frameBuffer != null)
            frameBuffer.release();
        if (maskFrameBuffer != null)
            maskFrameBuffer.release();
        if (srcId != -1)
            GLES20.glDeleteTextures(1, new int[]{srcId}, 0);
        srcId = -1;
        if (maskTexId != 0)
            GLES20.glDeleteTextures(1, new int[]{maskTexId}, 0);
        maskTexId = 0;
    }

    @Keep
    @NonNull
    @Override
    public AnimateImageLayer clone() {
        AnimateImageLayer clone = (AnimateImageLayer) super.clone();
        clone.shakeFilter = null;
        clone.frameBuffer = null;

        clone.faceMorphRender = null;

        clone.maskTexId = 0;
        clone.maskFilter = null;
        clone.maskFrameBuffer = null;
        clone.srcId = -1;
        return clone;
    }
}
