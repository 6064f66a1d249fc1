/*
 * Renders single frames of a 64x64 project through AnimateProjectRenderer and checks the state
 * left in its dispersion filter and its saber, not pixels. The dispersion test first writes the
 * user's photo at the layer's image path and a mask at DispersionHelper.cachePath, then checks
 * that the filter got them. The saber test needs no files. Presets are taken by index from the
 * repositories, so those indices must exist.
 */
package app.animate.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.export.helper.DispersionHelper;
import app.repository.DispersionRepository;
import app.repository.SaberRepository;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * An animate template with a dispersion draws the user's layer through it, with the saved mask; one
 * with a saber draws it over the frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimateProjectRendererTest {
    @Test
    public void theUserLayerIsDispersedWithTheSavedMask() throws Exception {
        Project project = new Project();
        // The photo is written at getImagePath(5), so the layer's image is found under this id.
        project.id = 5;
        project.width = 64;
        project.height = 64;
        project.layers = new ArrayList<>();
        Layer layer = new Layer();
        layer.image = "user.png";
        layer.width = 64;
        layer.height = 64;
        // The test expects this user-picture layer's photo to reach the dispersion filter.
        layer.isUserPicture = true;
        project.layers.add(layer);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A solid colour is enough; only the size of the bitmap the filter receives is checked.
        photo.eraseColor(Color.BLUE);
        png(photo, layer.getImagePath(project.id));
        // the person is the right half of the picture
        Bitmap mask = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(mask).drawRect(32, 0, 64, 64, white);
        // Points DispersionHelper at a file in the app cache and fills it next, so a saved mask is
        // there before rendering.
        DispersionHelper.cachePath = new File(App.context.getCacheDir(), "mask.png").getPath();
        png(mask, DispersionHelper.cachePath);

        AnimateProjectRenderer renderer = new AnimateProjectRenderer(App.context);
        renderer.project = project;
        renderer.animateItem = new AnimateItem();
        // Index 2 of the repository list; its id is later compared with the one the filter runs.
        Dispersion rise = DispersionRepository.getInstance().getDispersions().get(2);
        renderer.animateItem.dispersionBean = rise;
        renderer.renderFrame(64, 64, 0);

        // the template's dispersion runs on the user's photo with the saved mask
        assertEquals(rise.id, renderer.dispersionFilter.effect.dispersion.id);
        // A width of 64 shows the filter received the 64x64 user photo.
        assertEquals(64, renderer.dispersionFilter.sourceBitmap.getWidth());
        assertEquals(DispersionHelper.cachePath, renderer.dispersionFilter.maskPath);
    }

    @Test
    public void theSaberIsDrawnOverTheFrameInItsColour() {
        Project project = new Project();
        project.width = 64;
        project.height = 64;
        project.layers = new ArrayList<>();
        AnimateProjectRenderer renderer = new AnimateProjectRenderer(App.context);
        renderer.project = project;
        // Cloned, so any change the renderer makes to these params does not reach the repository's
        // own preset.
        SaberParamBean red = SaberRepository.getInstance().getSabers().get(1).saberParamBean.clone();
        renderer.setSaberParams(red);
        renderer.renderFrame(64, 64, 500000);

        // the saber on its built-in path, meshed at the frame's size, with the chosen params
        assertEquals(Color.RED, renderer.saberBean.getParams().body.getDiffuseColor());
        // Expected value 64 × 0.015 × 0.5 = 0.48, so it follows the 64-px frame width.
        assertEquals(64 * 0.015f * 0.5f, renderer.saberBean.st2, 1e-4f);
        // A non-empty index buffer shows the body mesh was built during the render.
        assertTrue(renderer.saberBean.bodyMesh.getIndexCount() > 0);
        // a preset chosen later reaches the same saber
        SaberParamBean green = SaberRepository.getInstance().getSabers().get(2).saberParamBean.clone();
        // No new render follows, so setSaberParams alone must update the saber already built.
        renderer.setSaberParams(green);
        assertEquals(Color.GREEN, renderer.saberBean.getParams().body.getDiffuseColor());
    }

    /**
     * Creates the parent folders first, since the layer's image path may point into a folder that
     * does not exist yet.
     */
    private static void png(Bitmap bitmap, String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
