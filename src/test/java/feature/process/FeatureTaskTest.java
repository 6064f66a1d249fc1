package feature.process;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.calvinia.cartoon.App;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.bean.feature.FeatureLayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.calvalor.task.BitmapUtils;
import app.cdn.CdnManager;
import app.util.download.DownloadState;
import cdn.CdnServer;

/**
 * FeatureTask's error paths and layer rules on the shipped local templates: an unknown effect or an
 * unreadable photo gives a null project; a template's user layer takes the photo with its edits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureTaskTest {
    private static final String[] IDS = {"glitch", "filter4", "template", "sketch", "art", "watercolor",
            "exposure", "grid", "shear", "color", "glory"};
    private CdnServer cdn;
    private String photo;

    @Before
    public void setUp() throws Exception {
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        CdnManager.instance = null;
        // filter4 renders through GPUImage, which asks for an OpenGL ES 2.0 device.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        photo = facePhoto();
    }

    /** A skin-coloured face on a blue ground, so the face and portrait stand-ins find it. */
    public static String facePhoto() {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(48, 24, 112, 104);
        canvas.drawColor(0xffe0a080);
        String photo = new File(App.context.getCacheDir(), "photo.png").getAbsolutePath();
        BitmapUtils.saveBitmapToFile(bitmap, photo);
        return photo;
    }

    @After
    public void tearDown() {
        stopCdn(cdn);
    }

    /** Stops the CDN stand-in and the downloads that still reach it. */
    public static void stopCdn(CdnServer cdn) {
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
        }
        System.clearProperty("cdn.url");
        cdn.stop();
    }

    @Test
    public void anUnknownEffectOrAnUnreadablePhotoEndsInANullProject() throws Exception {
        Feature unknown = new Feature();
        unknown.feature = "unknown";
        assertNull(run(unknown));
        // A photo that can't be read gives no project, but still a callback; a template is made from
        // its own pictures, its user layer left as it is.
        photo = photo + ".missing";
        for (String id : IDS) {
            Project project = run(feature(id));
            assertTrue(id, id.equals("template") ? project != null : project == null);
        }
    }

    @Test
    public void aTemplatePutsTheStrokedPhotoInItsUserLayer() throws Exception {
        // The shipped template, its user layer outlined in green.
        Feature shipped = feature("template");
        Feature feature = new Feature();
        feature.feature = shipped.feature;
        feature.previews = shipped.previews;
        feature.params.project = shipped.params.project;
        FeatureLayer user = new FeatureLayer();
        user.layerType = FeatureLayer.LayerType.UserOrigin;
        user.idx = 1;
        user.stroke = new FeatureLayer.StrokeParam();
        user.stroke.color = "#ff00ff00";
        feature.params.ls = Arrays.asList(user);
        Project project = run(feature);
        assertTrue(project.layers.get(1).isUserPicture);
        // A picture without a face gets no sketch.
        BitmapUtils.saveBitmapToFile(Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888), photo);
        assertNull(run(feature("sketch")));
    }

    /** The shipped local template of this branch, its template downloaded from the CDN stand-in. */
    private static Feature feature(String id) throws Exception {
        FeatureManager.getInstance().loadConfig();
        for (Feature feature : FeatureManager.getInstance().features) {
            if (feature.feature.equals(id)) {
                CountDownLatch done = new CountDownLatch(1);
                FeatureManager.getInstance().downloadFeature(feature, (tag, loaded, total, state) -> {
                    if (state == DownloadState.SUCCESS) {
                        done.countDown();
                    }
                });
                assertTrue(id + " downloaded", done.await(10, TimeUnit.SECONDS));
                return feature;
            }
        }
        throw new AssertionError("no shipped " + id);
    }

    private Project run(Feature feature) throws Exception {
        Project[] out = new Project[1];
        CountDownLatch done = new CountDownLatch(1);
        new FeatureTask(photo, feature, project -> {
            out[0] = project;
            done.countDown();
        }).runFeature();
        assertTrue(feature.feature + " called back", done.await(20, TimeUnit.SECONDS));
        return out[0];
    }
}
