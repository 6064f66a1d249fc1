package com.calvinia.cartoon.feature.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.calvinia.cartoon.bean.PixelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.manager.AppSession;
import prilaren.com.pack.bean.Filter;

/**
 * Pixel loading: the scaled photo is masked, shadowed and filtered on a worker thread, saved, and
 * the colouring screen opens with the processed picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelLoadingActivityTest {

    private static void writePng(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void processedPictureOpensColouring() throws Exception {
        // The LUT of the filter in use is on disk already, so nothing is downloaded.
        Bitmap lut = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        writePng(lut, new File(Filter.original.getImagePath()));
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File scaled = File.createTempFile("scaled", ".png");
        writePng(photo, scaled);
        AppSession.instance.pixelItem = new PixelItem();

        Intent intent = new Intent().putExtra("imagePath", "unused.png")
                .putExtra("scaledUserSrcPath", scaled.getPath()).putExtra("sourcePath", "source.png");
        PixelLoadingActivity activity = Robolectric.buildActivity(PixelLoadingActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The photo permission request may start first.
            if (started != null && started.getComponent() != null) {
                next = started;
            }
        }
        assertNotNull(next);
        assertEquals(ColoringActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = BitmapFactory.decodeFile(next.getStringExtra("imagePath"));
        assertNotNull(result);
        // The mask is scaled to fit 900 x 900, keeping the photo's 3:2 shape.
        assertEquals(900, result.getWidth());
        assertEquals(600, result.getHeight());
    }
}
