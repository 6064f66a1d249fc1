/*
 * Plays one animated layer of an AnimateTemplate as numbered PNG frames. init copies the layer's
 * rect, image name and timing from the template. getFrame maps a time in microseconds to a 1-based
 * frame within the layer's start and end seconds, looping at the template frame rate.
 * getFrameImagePath builds that frame's file path, and loadTexture decodes it into a GL texture
 * only when the frame differs from curFrame.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import core.common.base.AppGlobals;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cartoon.app.feature.edit.video.AnimateTemplate;
import app.utils.FaceRect;

import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import app.asset.GlUtil;

import java.io.Serializable;
import java.text.DecimalFormat;

public class FrameLayer extends Layer implements Serializable {
    public AnimateTemplate animateTemplate;
    public AnimateTemplate.AnimateParam animateParam;
    public String templateName;

    @JsonIgnore
    private static final long US_RATIO = 1000000;
    @JsonIgnore
    public int curFrame = -1;

    public FrameLayer() {
    }

    public int getFrame(long time) {
        if (animateParam == null) return -1;
        long startT = (long) (US_RATIO * animateParam.startTime);
        long val = time - startT;
        if (val < 0) return -1;
        long duration = (long) (US_RATIO * (animateParam.endTime - animateParam.startTime));
        if (val > duration) return -1;
        int totalFrame = animateParam.totalFrame;
        // One loop lasts totalFrame / frameRate seconds and must come out non-zero, or the % below
        // throws ArithmeticException.
        long loopDuration = (long) (totalFrame / animateTemplate.frameRate * US_RATIO);
        val %= loopDuration;
        // Example: totalFrame 24 at frameRate 12 gives a 2,000,000 us loop. At 2.5 s after
        // startTime, val becomes 500,000, so 500,000 / 2,000,000 * 24 = 6 and frame 7 is returned.
        return 1 + (int) (val / (float) loopDuration * totalFrame);
    }

    public String getFrameImagePath(long time) {
        String image = this.image;
        int frame = getFrame(time);
        if (frame != -1) {
            // Frame 7 of image wave becomes wave/wave_07.png; DecimalFormat pads to two digits but
            // leaves 100 and above unpadded.
            image = image + "/" + image + "_" + new DecimalFormat("00").format(frame) + ".png";
        }
        return AppGlobals.getInstance().getRootPath() + "/animate/" + templateName + "/" + image;
    }

    @JsonIgnore
    public void init(AnimateTemplate template, int layerIndex) {
        if (!isInitialized) {
            int canvasWidth = template.width, canvasHeight = template.height;
            int templateWidth = template.width, templateHeight = template.height;
            this.animateTemplate = template;
            AnimateTemplate.AnimateParam animateParam = template.animateParams.get(layerIndex);
            TemplateLayer templateLayer = template.templateLayers.get(layerIndex);
            this.animateParam = animateParam;
            float[] location = new float[templateLayer.rect.length];
            // The rect is copied so the scaling below never alters the template layer's own array.
            System.arraycopy(templateLayer.rect, 0, location, 0, location.length);
            location[0] *= canvasWidth / (float) templateWidth;
            location[1] *= canvasHeight / (float) templateHeight;
            location[2] *= canvasWidth / (float) templateWidth;
            location[3] *= canvasHeight / (float) templateHeight;
            init(new FaceRect(location[0], location[1], location[2], location[3]));
            image = templateLayer.image;
        }
        if (originWidth == 0) {
            originWidth = width;
        }
        if (originHeight == 0) {
            originHeight = height;
        }
    }

    public int loadTexture(long time) {
        int frame = getFrame(time);
        // If the frame is -1 or the file fails to decode, curFrame keeps its old value, so the
        // next call releases and tries again.
        if (curFrame != frame) {
            releaseTexture();
            if (frame != -1) {
                String path = getFrameImagePath(time);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    textureId = GlUtil.loadTexture(bitmap);
                    curFrame = frame;
                }
            }
        }
        return textureId;
    }
}
