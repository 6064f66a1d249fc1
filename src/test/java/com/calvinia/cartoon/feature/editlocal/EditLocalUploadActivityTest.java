package com.calvinia.cartoon.feature.editlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.garviria.picsfeature.bean.Project;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.cdn.CdnManager;
import app.manager.AppSession;
import cdn.CdnServer;
import common.ImageImporter;
import feature.process.FeatureManager;
import feature.process.FeatureTaskTest;

/** The local-template loading screen: a photo picked in the album becomes a project in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLocalUploadActivityTest {
    private CdnServer cdn;
    private Intent upload;

    @Before
    public void setUp() throws Exception {
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        CdnManager.instance = null;
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeLocal;
        AppSession.instance.setToonItem(item);
        AppSession.instance.feature = FeatureManager.getInstance().findById(1);
        AppSession.instance.startSession();
        // A photo with a face, which the sketch needs.
        String photo = FeatureTaskTest.facePhoto();
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        ImageImporter.getInstance().importTo(album, null, photo);
        upload = shadowOf(album).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        FeatureTaskTest.stopCdn(cdn);
    }

    @Test
    public void aPickedPhotoBecomesAProjectInTheEditor() throws Exception {
        assertEquals(EditLocalUploadActivity.class.getName(), upload.getComponent().getClassName());
        EditLocalUploadActivity activity = Robolectric.buildActivity(EditLocalUploadActivity.class, upload).setup().get();
        // The gate waits five seconds from the start unless the user is pro.
        activity.startTime -= 5000;
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditLocalActivity.class.getName(), next.getComponent().getClassName());
        Project project = (Project) next.getSerializableExtra("project");
        assertNotNull(project);
        assertTrue(project.width > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadShowsItsFailureDialog() throws Exception {
        // A template the CDN does not hold.
        AppSession.instance.feature.params.project = "missing";
        EditLocalUploadActivity activity = Robolectric.buildActivity(EditLocalUploadActivity.class, upload).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        AppSession.instance.feature.params.project = null;
    }

    @Test
    public void backAsksThenExitLeaves() {
        EditLocalUploadActivity activity = Robolectric.buildActivity(EditLocalUploadActivity.class, upload).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
