/*
 * Runs the animate upload screen against a local CartoonServer built on a temporary folder, with
 * its address published through the server.url system property. setUp starts a session, picks
 * animate item 5 and writes a 200 x 240 white JPEG with a coloured circle in the middle; tearDown
 * clears the property and stops the server. One test follows the photo to the editor and inspects
 * the project's single segmented layer and the dispersion mask file. The other stops the server
 * first and expects a dialog instead of a next screen.
 */
package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.garviria.picsfeature.bean.Project;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.calvalor.task.BitmapUtils;
import app.export.helper.DispersionHelper;
import app.manager.AppSession;
import app.resource.manager.AnimateManager;
import server.CartoonServer;

/** The animate upload: the photo goes through the cartoon server and opens the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriviViaUploadActivityTest {
    /**
     * The folder and everything the server stores in it are removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, so the address is read back from url() rather than fixed.
        server = new CartoonServer(tmp.newFolder("server"), 0);
        System.setProperty("server.url", server.url());
        AppSession.instance.startSession();
        AppSession.instance.animateItem = AnimateManager.instance.findById(5);
        Bitmap bitmap = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 120, 90));
        // A circle of radius 60 centred at (100, 120) on white; the layer check later expects a
        // transparent corner and an opaque centre.
        new Canvas(bitmap).drawCircle(100, 120, 60, paint);
        photo = new File(tmp.getRoot(), "photo.jpg").getPath();
        BitmapUtils.saveBitmap(bitmap, photo, Bitmap.CompressFormat.JPEG);
    }

    @After
    public void tearDown() {
        System.clearProperty("server.url");
        server.stop();
    }

    /**
     * Up to 300 rounds of 30 ms (about 9 s). It stops as soon as an activity is started or any
     * dialog is showing, and returns null in the dialog case.
     */
    private Intent awaitNext(PriviViaUploadActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(30);
        }
        return next;
    }

    private PriviViaUploadActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriviViaUploadActivity.class)
                .putExtra("imagePath", photo).putExtra("sourcePath", photo);
        return Robolectric.buildActivity(PriviViaUploadActivity.class, intent).setup().get();
    }

    @Test
    public void thePhotoReachesTheEditorWithItsProject() throws Exception {
        // The shipped template has a dispersion: the upload also writes the person mask that the
        // editor draws with.
        DispersionHelper.cachePath = null;
        PriviViaUploadActivity activity = start();
        Intent next = awaitNext(activity);

        assertNotNull(next);
        assertEquals("com.calvinia.cartoon.feature.privivia.PriviViaActivity", next.getComponent().getClassName());
        Project project = (Project) next.getSerializableExtra("project");
        // The server's cartoon of the photo, segmented, is the project's one layer.
        assertEquals(1, project.layers.size());
        assertTrue(project.layers.get(0).isUserPicture); // the layer the template's dispersion draws
        Bitmap layer = BitmapFactory.decodeFile(project.layers.get(0).getImagePath(project.id));
        // The layer keeps the project's width; its corner is cut out (alpha 0) while its centre,
        // inside the circle, keeps some opacity.
        assertEquals(project.width, layer.getWidth());
        assertEquals(0, Color.alpha(layer.getPixel(0, 0)));
        assertTrue(Color.alpha(layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2)) > 0);
        // The upload screen closes itself once the editor is started.
        assertTrue(activity.isFinishing());
        assertTrue(new File(DispersionHelper.cachePath).length() > 0);
    }

    @Test
    public void aFailedUploadOffersARetry() throws Exception {
        // With the server stopped before the screen starts, the upload request fails.
        server.stop();
        PriviViaUploadActivity activity = start();
        assertEquals(null, awaitNext(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
