/*
 * Runs both two-person upload screens against a local cartoon server and a CDN server. setUp
 * publishes a 400×300 background on the CDN and registers a double mix item of that size, tied to
 * cartoon group 5, as the session's current item. start() launches either screen with two
 * solid-colour face photos. The ordinary upload must open EditLocalActivity. The animation upload
 * must open PriviViaActivity. A stopped server must bring up the retry dialog. assertTwoFaces is
 * the shared check on the project handed to either editor.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.garviria.picsfeature.bean.Project;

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
import java.util.ArrayList;
import java.util.List;

import app.cdn.CdnManager;
import app.effect.manager.CartoonManager;
import app.manager.AppSession;
import app.resource.manager.AnimateManager;
import face.FaceModel;
import cdn.CdnServer;
import prilaren.com.pack.bean.CartoonGroup;
import server.CartoonServer;

/** The two-person uploads: both faces through the cartoon server to the editor, and a failed upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleUploadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private CdnServer cdn;
    private DoubleMixItem item;

    @Before
    public void setUp() throws Exception {
        server = new CartoonServer(tmp.newFolder("server"), 0);
        File cdnDir = tmp.newFolder("cdn");
        cdn = new CdnServer(cdnDir, 0);
        System.setProperty("cdn.url", cdn.url());
        CdnManager.instance = null;
        // The file is placed at the CDN path the background is expected under, and its name
        // matches item.bg below.
        File bg = new File(cdnDir, "toonhub/double_mix_res/background/bg.png");
        bg.getParentFile().mkdirs();
        // Solid blue at the item's own size, 400×300.
        Bitmap blue = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(bg)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CartoonGroup group = new CartoonGroup();
        group.groupId = 5;
        group.cartoonType = 3;
        // The group's id 5 matches item.cartoonGroupId. The list is wrapped in an ArrayList so it
        // is mutable, which List.of alone is not.
        CartoonManager.instance.groups = new ArrayList<>(List.of(group));
        item = new DoubleMixItem();
        item.id = 3;
        item.width = 400;
        item.height = 300;
        item.cartoonGroupId = 5;
        item.bg = "bg.png";
        AppSession.instance.doubleMixItem = item;
        // The session is started after the item is set.
        AppSession.instance.startSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        System.clearProperty("server.url");
        System.clearProperty("cdn.url");
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
            CdnManager.instance.enqueueError(null, 0, "");
        }
        server.stop();
        cdn.stop();
        // Only the animation test fills this list, but it is cleared after every test.
        AnimateManager.instance.doubleMixItems = null;
        CartoonManager.instance.groups = null;
    }

    /**
     * This one launcher serves both upload screens. faceModel1 is the red left photo and
     * faceModel2 the green right one.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> screen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("faceModel1", face("left", Color.RED));
        intent.putExtra("faceModel2", face("right", Color.GREEN));
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Writes a solid-colour 60×80 JPEG and uses it as both the origin and the crop. tmp.newFile
     * throws on a repeated name, so start() can run only once per test.
     */
    private FaceModel face(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        FaceModel model = new FaceModel();
        model.originPath = file.getPath();
        model.cropPath = file.getPath();
        return model;
    }

    private static void assertTwoFaces(Project project) {
        // 400 is the item's width.
        assertEquals(400, project.width);
        // The background, then the left and the right face in the right half of the canvas.
        assertEquals(3, project.layers.size());
        assertTrue(project.layers.get(1).isUserPicture);
        // The second face must start in the right half of the 400-wide canvas, at x 200 or more.
        assertTrue(project.layers.get(2).x >= 200);
        assertTrue(new File(project.layers.get(2).getImagePath(project.id)).length() > 0);
    }

    @Test
    public void bothFacesGoThroughTheServerToTheEditor() throws Exception {
        System.setProperty("server.url", server.url());
        ActivityController<DoubleUploadActivity> controller = start(DoubleUploadActivity.class);
        Intent next = ScreenWait.nextScreen(controller.get());
        assertNotNull("the editor did not open", next);
        assertEquals(EditLocalActivity.class.getName(), next.getComponent().getClassName());
        assertTwoFaces((Project) next.getSerializableExtra("project"));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void anAnimationOfTwoGoesToTheAnimateEditor() throws Exception {
        System.setProperty("server.url", server.url());
        AnimateItem animate = new AnimateItem();
        // The id 3 matches item.id, so the animation refers to the item placed in doubleMixItems
        // on the next lines.
        animate.doubleMixId = 3;
        AppSession.instance.animateItem = animate;
        AnimateManager.instance.doubleMixItems = new ArrayList<>(List.of(item));
        ActivityController<DoubleAnimateUploadActivity> controller = start(DoubleAnimateUploadActivity.class);
        Intent next = ScreenWait.nextScreen(controller.get());
        assertNotNull("the editor did not open", next);
        assertEquals(PriviViaActivity.class.getName(), next.getComponent().getClassName());
        assertTwoFaces((Project) next.getSerializableExtra("project"));
        controller.destroy();
    }

    @Test
    public void aFailedUploadShowsTheRetryDialog() throws Exception {
        // The address is read before stopping, so the screen uploads to a server that no longer
        // answers.
        String url = server.url();
        server.stop();
        System.setProperty("server.url", url);
        ActivityController<DoubleUploadActivity> controller = start(DoubleUploadActivity.class);
        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull("no error dialog", dialog);
        assertTrue(dialog.isShowing());
        controller.destroy();
        // tearDown stops server again, so a live one is put back under a new folder name, because
        // "server" already exists.
        server = new CartoonServer(tmp.newFolder("again"), 0);
    }
}
