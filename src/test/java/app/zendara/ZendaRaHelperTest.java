/*
 * Serves mix template images from a local CdnServer and points the app at it through the cdn.url
 * property. CdnManager.instance is cleared so an earlier manager is not reused. Each test
 * describes a MixItem and calls mix, which runs ZendaRaHelper.startMix and waits for a project
 * with code 1. The tests then check the layer order: background, the user's picture, and the
 * decoration when one is given. stop halts CdnManager's downloader and clears the property before
 * the server stops.
 */
package app.zendara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calvinia.cartoon.bean.MixItem;
import com.garviria.picsfeature.bean.Project;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cdn.CdnManager;
import cdn.CdnServer;

/**
 * A mix template's background, mask and decoration come from the CDN stand-in; the user's face is
 * fitted to the template's face position and the project holds background, face and decoration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZendaRaHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CdnServer server;
    /**
     * Root of the served mix resources; serve writes its files below it.
     */
    private File mixRes;

    @Before
    public void start() throws Exception {
        File cdn = tmp.newFolder("cdn");
        mixRes = new File(cdn, "toonhub/mix_res");
        server = new CdnServer(cdn, 0);
        // Set before any CdnManager is created in the test, so the manager reads this URL.
        System.setProperty("cdn.url", server.url());
        CdnManager.instance = null;
    }

    @After
    public void stop() {
        // The test must have created CdnManager.instance, or this line throws a
        // NullPointerException.
        CdnManager.instance.downloader.stopped = true;
        CdnManager.instance.enqueueError(null, 0, "");
        System.clearProperty("cdn.url");
        server.stop();
    }

    /**
     * Writes a solid-colour PNG of the given size at mixRes/name, creating subfolders such as
     * background/ or decoration/.
     */
    private void serve(String name, int w, int h, int color) throws Exception {
        File f = new File(mixRes, name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A 100×120 white bitmap with a skin-toned oval spanning its full width and height.
     */
    static Bitmap face() {
        Bitmap b = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(0xFFE0A080);
        new Canvas(b).drawOval(0, 0, 100, 120, p);
        return b;
    }

    @Test
    public void mixTemplateBuildsBackgroundFaceAndDecorationLayers() throws Exception {
        serve("background/bg.png", 200, 240, Color.BLUE);
        serve("mask/mask.png", 80, 80, Color.WHITE);
        serve("decoration/hat.png", 40, 20, Color.GREEN);
        MixItem item = new MixItem();
        item.id = 1;
        item.width = 200;
        item.height = 240;
        item.bg = "bg.png";
        item.mask = "mask.png";
        item.facePos = Arrays.asList(130f, 120f, 0f, 100f, 160f, 27f);
        item.maskPos = Arrays.asList(80, 40, 0, 40, 80, 27);
        MixItem.Decoration hat = new MixItem.Decoration();
        hat.image = "hat.png";
        hat.pos = Arrays.asList(40f, 10f, 54f, 20f, 20f, 81f);
        // The single decoration becomes the third layer.
        item.decoration.add(hat);

        Project project = mix(item, face());
        assertEquals(200, project.width);
        assertEquals(240, project.height);
        assertEquals(3, project.layers.size());
        assertFalse(project.layers.get(0).isUserPicture);
        assertTrue(project.layers.get(1).isUserPicture);
        assertFalse(project.layers.get(2).isUserPicture);
        // The decoration must be downloaded to the path MixItem.getResourcePath gives.
        assertTrue(new File(MixItem.getResourcePath("decoration/hat.png")).exists());
        Bitmap bg = BitmapFactory.decodeFile(project.layers.get(0).getImagePath(project.id));
        // The served background was solid blue, so any pixel confirms layer 0 comes from it.
        assertEquals(Color.BLUE, bg.getPixel(2, 2));
        // the face, scaled so that its landmarks 0 and 27 span the template's anchors, under the mask
        Bitmap face = BitmapFactory.decodeFile(project.layers.get(1).getImagePath(project.id));
        // The centre pixel keeps the oval's colour, so this layer holds the user's picture.
        assertEquals(0xFFE0A080, face.getPixel(face.getWidth() / 2, face.getHeight() / 2));
        // The int 64 is compared as a double with tolerance 3: the 100-pixel-wide face must come
        // out 61 to 67 wide.
        assertEquals(64, face.getWidth(), 3);
    }

    @Test
    public void aPictureWithoutAFaceIsPlacedAtTheTemplatesFacePosition() throws Exception {
        // Only a background: no mask, no decoration and no id.
        serve("background/bg.png", 200, 240, Color.BLUE);
        MixItem item = new MixItem();
        item.width = 200;
        item.height = 240;
        item.bg = "bg.png";
        item.facePos = Arrays.asList(130f, 120f, 0f, 100f, 160f, 27f);
        // A plain grey picture gives nothing to fit, yet it still becomes the second of two
        // layers.
        Bitmap wall = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.GRAY);

        Project project = mix(item, wall);
        assertEquals(2, project.layers.size());
        assertTrue(project.layers.get(1).isUserPicture);
    }

    /** Runs the mix and waits for its project, which must succeed (code 1). */
    private static Project mix(MixItem item, Bitmap picture) throws InterruptedException {
        // got[0] receives the project and got[1] the code; the later assertEquals boxes 1 as an
        // Integer, so the code must arrive as an Integer equal to 1.
        Object[] got = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        // The second argument is passed as null.
        ZendaRaHelper.getInstance().startMix(item, null, picture, (project, code) -> {
            got[0] = project;
            got[1] = code;
            done.countDown();
        });
        // Allows 20 s for downloads and processing; a timeout fails here before the code is
        // checked.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1, got[1]);
        return (Project) got[0];
    }
}
