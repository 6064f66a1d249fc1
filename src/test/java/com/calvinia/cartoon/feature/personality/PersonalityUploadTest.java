/*
 * Robolectric tests of the personality upload screen, which checks the photo for a face before
 * uploading. The first test starts a local PersonalityServer and a CdnServer, publishes their
 * addresses in the personality.url and cdn.url properties, and polls until the result screen is
 * started. It then checks the frames, the project and the quota. The second test feeds a plain
 * blue picture and expects the no-face dialog, with no upload. picture writes the flat-colour
 * images both tests use.
 */
package com.calvinia.cartoon.feature.personality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.cn.R;
import com.garviria.picsfeature.bean.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.calvalor.task.BitmapUtils;
import app.cdn.CdnManager;
import app.personality.PersonalityManager;
import app.prefs.PrefsManager;
import cdn.CdnServer;
import feature.process.FeatureTaskTest;
import personality.PersonalityServer;

/** The upload screen checks the photo for a face, sends both photos to the personality server and opens the result with the frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalityUploadTest {

    /**
     * Writes a 64×64 image of one colour, as PNG when the path ends in .png and as JPEG otherwise,
     * creating the folder first, and returns the path.
     */
    private static String picture(String path, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        new File(path).getParentFile().mkdirs();
        BitmapUtils.saveBitmap(bitmap, path, path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        return path;
    }

    @Test
    public void uploadReachesTheResultWithTheFramesAndUsesOneMix() throws Exception {
        PersonalityServer server = new PersonalityServer(new File("target/personality-server-test"), 0);
        System.setProperty("personality.url", server.url());
        // The use count is reset so a remaining use exists, and remaining is read afterwards as
        // the baseline for the final check.
        PrefsManager.getInstance().store.putInt(PersonalityManager.KEY_PERSONALITY_MIX_TIMES, 0);
        PersonalityManager manager = PersonalityManager.getInstance();
        manager.gender = 0;
        manager.enneagramType = 2;
        int remaining = manager.getRemainingMixTimes();
        // The type's template photo and result background come from the CDN stand-in's files.
        CdnServer cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        // The shared CDN manager is cleared, so one built earlier by another test is not reused.
        CdnManager.instance = null;
        // A skin-coloured photo: the face check finds a face in it.
        String photo = picture(App.context.getCacheDir() + "/face.jpg", Color.rgb(230, 180, 150));

        EditPersonalityUploadActivity upload = Robolectric.buildActivity(EditPersonalityUploadActivity.class,
                new Intent(App.context, EditPersonalityUploadActivity.class).putExtra("imagePath", photo)).setup().get();
        Intent result = null;
        // Up to 400 rounds at 50 ms, about 20 seconds, for the check, the upload and the download.
        for (int i = 0; i < 400 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(upload).getNextStartedActivity();
            Thread.sleep(50);
        }
        // Both servers are stopped before the assertions, so a failing assertion cannot leave them
        // running.
        server.stop();
        FeatureTaskTest.stopCdn(cdn);

        assertNotNull(result);
        assertEquals(PersonalityResultActivity.class.getName(), result.getComponent().getClassName());
        List<?> frames = (List<?>) result.getSerializableExtra("midPath");
        // The first frame is the local copy of the photo the task sent.
        assertEquals(upload.serverTask.realPhoto.localPath, frames.get(0));
        for (Object frame : frames) {
            assertTrue(new File((String) frame).isFile());
        }
        assertTrue(new File(result.getStringExtra("resultImagePath")).isFile());
        // The morph project plays the frames in order: its one frame layer has one frame per path.
        Project project = (Project) result.getSerializableExtra("project");
        // The project's first layer is the frame layer, with one frame for each path in the list.
        assertEquals(frames.size(), ((FrameLayer) project.layers.get(0)).animateParam.totalFrame);
        // A successful upload uses up exactly one mix.
        assertEquals(remaining - 1, manager.getRemainingMixTimes());
    }

    @Test
    public void aPhotoWithoutAFaceIsToldSoAndNotUploaded() {
        String photo = picture(App.context.getCacheDir() + "/wall.jpg", Color.BLUE);
        EditPersonalityUploadActivity upload = Robolectric.buildActivity(EditPersonalityUploadActivity.class,
                new Intent(App.context, EditPersonalityUploadActivity.class).putExtra("imagePath", photo)).setup().get();
        // One idle runs the face check, which for this picture ends in a dialog rather than an
        // upload.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(App.context.getString(R.string.cannot_find_face),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The screen never marks the photo as analysed, so nothing is sent.
        assertFalse(upload.analyzed);
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(upload.isFinishing());
    }
}
