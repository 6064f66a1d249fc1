/*
 * Checks that DispersionHelper.applyDispersion finds the figure in a photo, saves a mask that is
 * white over the figure and black elsewhere, and sets ImageMaskUtil.maskBounds to the figure's
 * position as fractions of the photo size.
 */
package app.export.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.image.util.ImageMaskUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DispersionHelperTest {

    @Test
    public void thePersonOfAPhotoBecomesTheSavedDispersionMaskAndBoundsTheParticles() {
        // a dark figure in the lower right quarter of a light photo
        Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(235, 235, 225));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 30, 120));
        // The rectangle spans 80 to 160 on both axes of a 160-pixel photo, so its left and top are
        // at 80/160 = 0.5.
        new Canvas(photo).drawRect(80, 80, 160, 160, paint);
        String[] result = new String[1];

        // result is read right after the call, so the path callback must run before
        // applyDispersion returns.
        DispersionHelper.applyDispersion(photo, path -> result[0] = path);

        assertNotNull(result[0]);
        Bitmap mask = BitmapFactory.decodeFile(result[0]);
        // (130,130) lies inside the figure and (20,20) in the light background.
        assertEquals(Color.WHITE, mask.getPixel(130, 130));
        assertEquals(Color.BLACK, mask.getPixel(20, 20));
        // The bounds need only be within 0.1 of 0.5, since the detected edge need not fall exactly
        // on the rectangle.
        assertEquals(0.5f, ImageMaskUtil.maskBounds.left, 0.1f);
        assertEquals(0.5f, ImageMaskUtil.maskBounds.top, 0.1f);
    }
}
