/*
 * Follows the path from a local home tile to the editor. The home screen opens the album,
 * ImageImporter imports a test face photo and yields the upload screen's intent, and that screen
 * downloads the template from the stub CDN and opens EditLocalActivity. The two public helpers are
 * also used by the editor's tests. The tests cover every local tile's branch, the sketch editor
 * without an eraser, a failed download and the Back dialog.
 */
package com.calvinia.cartoon.feature.editlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.cdn.CdnManager;
import app.home.toon.HomeToonManager;
import app.manager.AppSession;
import cdn.CdnServer;
import common.ImageImporter;
import feature.process.FeatureTaskTest;

/** The local-template loading screen: from each local home tile, a photo picked in the album becomes a project in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLocalUploadActivityTest {
    private CdnServer cdn;
    private Intent upload;

    @Before
    public void setUp() throws Exception {
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        // Clearing the singleton makes it start over against this test's CDN address.
        CdnManager.instance = null;
        // filter4 renders through GPUImage, which asks for an OpenGL ES 2.0 device.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        // The shadow ActivityManager reports this configuration; reqGlEsVersion holds the major
        // version in its high 16 bits.
        shadowOf((ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // Tile 1's upload intent is built once for the tests that use a single tile.
        upload = uploadIntent(1);
    }

    @After
    public void tearDown() {
        FeatureTaskTest.stopCdn(cdn);
    }

    /** Taps the home tile with this id and picks a photo with a face in the album: the upload screen's intent. */
    public static Intent uploadIntent(int tileId) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tile must open the album before the photo import is run.
        home.onSelect(-1, HomeToonManager.instance.findItem(tileId));
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A plain Activity hosts the import, so the upload screen is started from it and its
        // intent is read back from there.
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        ImageImporter.getInstance().importTo(album, null, FeatureTaskTest.facePhoto());
        return shadowOf(album).getNextStartedActivity();
    }

    /** The intent of the editor that the upload screen opens after its five-second gate. */
    public static Intent editorIntent(Intent upload) throws InterruptedException {
        EditLocalUploadActivity activity = Robolectric.buildActivity(EditLocalUploadActivity.class, upload).setup().get();
        // The gate waits five seconds from the start unless the user is pro.
        activity.startTime -= 5000;
        // peek leaves the intent queued, so it can still be taken after the finishing check.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachLocalTileReachesTheEditorThroughItsOwnBranch() throws Exception {
        Set<String> branches = new HashSet<>();
        // Only local tiles go through this upload screen; all others are skipped.
        for (HomeToonItem tile : HomeToonManager.instance.getToonItems()) {
            if (tile.type != HomeToonItem.ToonType.ToonTypeLocal) {
                continue;
            }
            Intent upload = uploadIntent(tile.id);
            assertEquals(EditLocalUploadActivity.class.getName(), upload.getComponent().getClassName());
            Intent next = editorIntent(upload);
            // The branch name comes from the session feature that the upload set, and it labels
            // each assertion's failure message.
            String branch = AppSession.instance.feature.feature;
            assertEquals(branch, EditLocalActivity.class.getName(), next.getComponent().getClassName());
            Project project = (Project) next.getSerializableExtra("project");
            assertTrue(branch, project.width > 0);
            // The template's second layer takes the photo, so the eraser has a layer to work on.
            assertEquals(branch, branch.equals("template"), project.layers.size() > 1 && project.layers.get(1).isUserPicture);
            branches.add(branch);
        }
        // The set must equal these eleven names exactly: a missing or an extra branch fails, while
        // tiles that share a branch count once.
        assertEquals(new HashSet<>(Arrays.asList("glitch", "filter4", "template", "sketch", "art", "watercolor",
                "exposure", "grid", "shear", "color", "glory")), branches);
    }

    @Test
    public void theSketchEditorHasNoEraser() throws Exception {
        // The sketch project has no user picture to erase: eraser_info.json does not list it.
        AppSession.instance.mixItem = null;
        EditLocalActivity editor = Robolectric.buildActivity(EditLocalActivity.class, editorIntent(upload)).setup().get();
        assertEquals(View.GONE, editor.binding.ivEraser.getVisibility());
    }

    @Test
    public void aFailedDownloadShowsItsFailureDialog() throws Exception {
        // A template the CDN does not hold; the shipped entry is put back after.
        AppSession.instance.feature.params.project = "missing";
        try {
            EditLocalUploadActivity activity = Robolectric.buildActivity(EditLocalUploadActivity.class, upload).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
            // After the failure no editor may start.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            // The finally block restores the entry even when an assertion fails, so later tests
            // download the real template.
            AppSession.instance.feature.params.project = null;
        }
    }

    @Test
    public void backAsksThenExitLeaves() {
        EditLocalUploadActivity activity = Robolectric.buildActivity(EditLocalUploadActivity.class, upload).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        // The positive button exits: the screen finishes and the dialog closes.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    /**
     * Drains the main looper and sleeps 50 ms up to 400 times, about 20 s, then asserts, so a
     * condition that is never met fails here.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
