/*
 * Builds a 100x100 template at 24 fps with a single layer showing the image spark in a 50x50 rect,
 * plus one animate param that runs from second 1 to second 3 over 12 frames. It then asks the
 * FrameLayer initialised from it which frame and image path it gives at times in microseconds.
 * Outside the window the frame is -1; inside, frames count from 1 and wrap every 12.
 */
package com.calvinia.cartoon.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cartoon.app.feature.edit.video.AnimateTemplate;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which sequence image a frame layer of an animate template shows at a time. */
@RunWith(RobolectricTestRunner.class)
public class FrameLayerTest {
    @Test
    public void framesLoopInsideTheLayersTimeWindow() {
        AnimateTemplate template = new AnimateTemplate();
        template.width = 100;
        template.height = 100;
        template.frameRate = 24;
        TemplateLayer templateLayer = new TemplateLayer();
        templateLayer.image = "spark";
        templateLayer.rect = new float[]{0, 0, 50, 50};
        template.templateLayers = Collections.singletonList(templateLayer);
        AnimateTemplate.AnimateParam param = new AnimateTemplate.AnimateParam();
        param.startTime = 1;
        param.endTime = 3;
        // 12 frames at 24 fps: a loop of half a second.
        param.totalFrame = 12;
        template.animateParams = Collections.singletonList(param);
        FrameLayer layer = new FrameLayer();
        layer.templateName = "fire";
        layer.init(template, 0);

        // 0.5 s lies before the start time.
        assertEquals(-1, layer.getFrame(500000));
        assertEquals(1, layer.getFrame(1000000));
        // 0.25 s in is 6 frames at 24 fps; counting from 1 gives 7.
        assertEquals(7, layer.getFrame(1250000));
        // 1.75 s is a quarter into the second loop.
        assertEquals(7, layer.getFrame(1750000));
        // 3.1 s lies past the end time.
        assertEquals(-1, layer.getFrame(3100000));
        // The path is built from the template name, the layer image and a two-digit frame number.
        assertTrue(layer.getFrameImagePath(1250000).endsWith("/animate/fire/spark/spark_07.png"));
    }
}
