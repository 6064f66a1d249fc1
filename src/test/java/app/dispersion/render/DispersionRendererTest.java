/*
 * Loads a 64x64 photo and a mask into a DispersionRenderer built without a view. It switches to
 * preset 2, then checks the shader parameters and ImageMaskUtil's static mask bounds and particle
 * buffer. Files go to a JUnit temporary folder, so each run starts empty.
 */
package app.dispersion.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.view.RenderSurfaceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.image.util.ImageMaskUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DispersionRendererTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Saves the bitmap as PNG and returns its absolute path, the form load takes.
     */
    private String png(Bitmap bitmap, String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void aPresetWithAnotherDensityMovesTheParticlesIntoTheMaskAndSetsTheShaderParams() throws Exception {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // the person is the right half of the picture
        Bitmap mask = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(mask).drawRect(32, 0, 64, 64, white);

        // Only load and setDispersion are called, so no view is given.
        DispersionRenderer renderer = new DispersionRenderer((RenderSurfaceView) null);
        // Starts from baseDispersion, so the setDispersion call below changes the preset.
        renderer.load(renderer.baseDispersion, png(photo, "photo.png"), png(mask, "mask.png"));
        Dispersion rise = renderer.dispersions.get(2);

        renderer.setDispersion(rise);

        assertEquals(rise.id, renderer.current.id);
        // Direction x is mapped from 0..1 to −1..1 as x × 2 − 1.
        assertEquals(rise.direction.x * 2f - 1f, renderer.effect.shaderParams[4], 1e-6);
        assertEquals(rise.sizeScale, renderer.effect.shaderParams[2], 1e-6);
        // Bounds are fractions of the width: the white half runs from 32/64 = 0.5 to 1, within
        // 0.02.
        assertEquals(0.5f, ImageMaskUtil.maskBounds.left, 0.02f);
        assertEquals(1f, ImageMaskUtil.maskBounds.right, 0.02f);
        // every particle starts inside the masked half
        ImageMaskUtil.pointBuffer.position(0);
        for (int i = 0; i < ImageMaskUtil.pointCount; i++) {
            // Each particle takes 9 floats; the value at offset 2 must be at least 0.49, just
            // under the mask's 0.5 edge.
            assertTrue(ImageMaskUtil.pointBuffer.get(i * 9 + 2) >= 0.49f);
        }
    }
}
