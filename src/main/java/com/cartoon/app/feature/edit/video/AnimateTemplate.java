package com.cartoon.app.feature.edit.video;

import com.garviria.picsfeature.bean.template.TemplateLayer;

import java.io.Serializable;
import java.util.List;

/*
 * An animate template: its canvas size and frame rate, and per layer a template layer (rect and
 * image) with the animate parameters at the same index (the layer's time window in seconds and,
 * for frame sequences, its frame count).
 */
public class AnimateTemplate implements Serializable {
    public int width;
    public int height;
    public float frameRate;
    public List<TemplateLayer> templateLayers;
    public List<AnimateParam> animateParams;

    public static class AnimateParam implements Serializable {
        public float startTime;
        public float endTime;
        public int totalFrame;
    }
}
