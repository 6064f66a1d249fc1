package com.garviria.picsfeature.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.Template;
import com.garviria.picsfeature.bean.template.TemplateLayer;

/**
 * A project of a picture and a second layer composes to one file of the project's size (GL does
 * nothing here, so only the size is checked); a template layer's corners place it on the canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectTest {

    @Test
    public void twoLayersComposeToAFileOfTheProjectSize() {
        Project project = new Project(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        project.addNewLayerFromBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), false, false);
        assertEquals(2, project.layers.size());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(project.saveResultImage(), size);
        assertEquals(40, size.outWidth);
        assertEquals(30, size.outHeight);
    }

    @Test
    public void templateCornersGiveTheRotatedBoxOnTheCanvas() {
        TemplateLayer t = new TemplateLayer();
        t.rect = new float[]{100, 50, 200, 100};
        // The top edge runs from the box's bottom-left corner up to its top-left: a quarter turn.
        t.pppp = new String[]{"{0,1}", "{0.02,0}", "{1,0}", "{1,1}"};
        Template template = new Template();
        template.width = 400;
        template.height = 200;
        template.templateLayers.add(t);
        Layer layer = new Layer();
        layer.init(800, 400, template, 0);
        assertEquals(270f, layer.rotation, 0f);
        assertEquals(300f, layer.x, 0f);
        assertEquals(0f, layer.y, 0f);
        assertEquals(200, layer.width);
        assertEquals(400, layer.height);
    }
}
