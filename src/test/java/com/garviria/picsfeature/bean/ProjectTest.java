package com.garviria.picsfeature.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A project of a picture and a second layer composes to one file of the project's size (GL does
 * nothing here, so only the size is checked).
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
}
