/*
 * Drives the mix template's upload screen against a local cartoon server and a CDN server, which
 * the app finds through the "server.url" and "cdn.url" system properties. setUp taps the mix tile
 * on the home screen so the session holds the template, then draws a small JPEG to act as the
 * user's photo. start() hands that photo to the upload screen. One test waits for the editor and
 * checks the composed project, including where the face lands. The other stops the server first
 * and expects the retry dialog. tearDown clears the properties and shared state so later tests
 * begin from scratch.
 */
package com.calvinia.cartoon.feature.zendara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import com.calvinia.cartoon.ScreenWait;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.cdn.CdnManager;
import app.effect.manager.CartoonManager;
import app.home.toon.HomeToonManager;
import app.manager.AppSession;
import app.vision.detect.FaceDetector;
import cdn.CdnServer;
import server.CartoonServer;

/** The mix template's upload screen: photo → cartoon server → mix composition → editor, and a failed upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZendaRaUploadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private CdnServer cdn;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // The server keeps its files in a fresh temporary folder, and url() reports the address it
        // serves on.
        server = new CartoonServer(tmp.newFolder("server"), 0);
        // The CDN serves the files already kept under stubs/cdn/files.
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        // Drops any CdnManager kept from an earlier test, which may still point at an older
        // cdn.url.
        CdnManager.instance = null;
        // The shipped mix tile (id 3) tapped on the home screen sets the session's template and group.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onSelect(-1, HomeToonManager.instance.findItem(3));
        // The album screen opening is the sign that the tile was accepted and the session set up.
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A 120×160 white canvas with one filled oval spanning x 30–90 and y 30–140 gives the
        // photo a single shape on a plain background.
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 150, 100));
        canvas.drawOval(30, 30, 90, 140, paint);
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // start() sends this one path as both the image and the source path.
        photo = file.getPath();
    }

    @After
    public void tearDown() {
        // Each test sets server.url itself, so it is cleared here and not in setUp.
        System.clearProperty("server.url");
        System.clearProperty("cdn.url");
        // A manager exists only if a test used it; its downloader is marked stopped before the
        // error entry is queued.
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
            CdnManager.instance.enqueueError(null, 0, "");
        }
        server.stop();
        cdn.stop();
        // The shared groups list is reset so the next test does not inherit it.
        CartoonManager.instance.groups = null;
    }

    private ActivityController<ZendaRaUploadActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZendaRaUploadActivity.class);
        intent.putExtra("imagePath", photo);
        intent.putExtra("sourcePath", photo);
        // setup() takes the activity through create, start and resume, so the upload begins before
        // this returns the controller.
        return Robolectric.buildActivity(ZendaRaUploadActivity.class, intent).setup();
    }

    @Test
    public void aMixTemplateGoesThroughTheServerToTheEditor() throws Exception {
        // This must be set before start(), because the upload begins during setup.
        System.setProperty("server.url", server.url());
        ActivityController<ZendaRaUploadActivity> controller = start();
        ZendaRaUploadActivity activity = controller.get();
        // nextScreen returns null when no screen is started in time, which the message below
        // reports.
        Intent next = ScreenWait.nextScreen(activity);
        assertNotNull("the editor did not open", next);
        assertEquals(EditLocalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMix", false));
        Project project = (Project) next.getSerializableExtra("project");
        assertEquals(AppSession.instance.mixItem.width, project.width);
        // Layer 1 is the user's picture. Its image file must exist and be non-empty.
        assertEquals(2, project.layers.size());
        assertTrue(project.layers.get(1).isUserPicture);
        assertTrue(new File(project.layers.get(1).getImagePath(project.id)).length() > 0);
        // the face's landmark facePos[2] lands on the template's point (facePos[0], facePos[1])
        Layer face = project.layers.get(1);
        float[] marks = FaceDetector.instance.detect(BitmapFactory.decodeFile(face.getImagePath(project.id)));
        List<Float> pos = AppSession.instance.mixItem.facePos;
        // The template's third value picks a landmark, and each landmark takes two floats from
        // index 5 on. For example, facePos[2] = 3 gives at = 11, so x comes from marks[11] and y
        // from marks[12].
        int at = 5 + 2 * pos.get(2).intValue();
        // The landmark's offset inside the face image, plus the layer's position, must come within
        // 6 pixels of the template's point.
        assertEquals(pos.get(0), face.x + marks[at], 6f);
        assertEquals(pos.get(1), face.y + marks[at + 1], 6f);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void aFailedUploadShowsTheRetryDialog() throws Exception {
        // The address is read before stopping, so the screen is pointed at a server that no longer
        // answers.
        String url = server.url();
        server.stop();
        System.setProperty("server.url", url);
        ActivityController<ZendaRaUploadActivity> controller = start();
        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull("no error dialog", dialog);
        assertTrue(dialog.isShowing());
        controller.destroy();
        // tearDown stops server again, so a live one is put back. It needs a new folder name
        // because newFolder throws if "server" already exists.
        server = new CartoonServer(tmp.newFolder("again"), 0);
    }
}
