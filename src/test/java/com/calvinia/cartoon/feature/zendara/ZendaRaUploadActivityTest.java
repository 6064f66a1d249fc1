package com.calvinia.cartoon.feature.zendara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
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
import java.util.Arrays;
import java.util.Collections;

import app.cdn.CdnManager;
import app.effect.manager.CartoonManager;
import app.manager.AppSession;
import cdn.CdnServer;
import prilaren.com.pack.bean.CartoonGroup;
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
        server = new CartoonServer(tmp.newFolder("server"), 0);
        File cdnDir = tmp.newFolder("cdn");
        cdn = new CdnServer(cdnDir, 0);
        System.setProperty("cdn.url", cdn.url());
        CdnManager.instance = null;
        File bg = new File(cdnDir, "toonhub/mix_res/background/bg.png");
        bg.getParentFile().mkdirs();
        Bitmap blue = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(bg)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CartoonGroup group = new CartoonGroup();
        group.groupId = 5;
        group.cartoonType = 3;
        CartoonManager.instance.groups = new ArrayList<>(Collections.singletonList(group));
        AppSession.instance.currentGroup = group;
        MixItem item = new MixItem();
        item.id = 1;
        item.width = 200;
        item.height = 240;
        item.bg = "bg.png";
        item.cartoonGroupId = 5;
        item.facePos = Arrays.asList(130f, 120f, 0f, 100f, 160f, 27f);
        AppSession.instance.mixItem = item;
        AppSession.instance.startSession();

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
        photo = file.getPath();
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
        CartoonManager.instance.groups = null;
    }

    private ActivityController<ZendaRaUploadActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZendaRaUploadActivity.class);
        intent.putExtra("imagePath", photo);
        intent.putExtra("sourcePath", photo);
        return Robolectric.buildActivity(ZendaRaUploadActivity.class, intent).setup();
    }

    @Test
    public void aMixTemplateGoesThroughTheServerToTheEditor() throws Exception {
        System.setProperty("server.url", server.url());
        ActivityController<ZendaRaUploadActivity> controller = start();
        ZendaRaUploadActivity activity = controller.get();
        Intent next = ScreenWait.nextScreen(activity);
        assertNotNull("the editor did not open", next);
        assertEquals(EditLocalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMix", false));
        Project project = (Project) next.getSerializableExtra("project");
        assertEquals(200, project.width);
        assertEquals(2, project.layers.size());
        assertTrue(project.layers.get(1).isUserPicture);
        assertTrue(new File(project.layers.get(1).getImagePath(project.id)).length() > 0);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void aFailedUploadShowsTheRetryDialog() throws Exception {
        String url = server.url();
        server.stop();
        System.setProperty("server.url", url);
        ActivityController<ZendaRaUploadActivity> controller = start();
        ConfirmDialog dialog = ScreenWait.confirmDialog();
        assertNotNull("no error dialog", dialog);
        assertTrue(dialog.isShowing());
        controller.destroy();
        server = new CartoonServer(tmp.newFolder("again"), 0);
    }
}
