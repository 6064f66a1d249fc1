/*
 * Robolectric tests of the personality result screen, each built by start from three JPEG frames
 * in the cache folder. The frames and a project made from them are passed to the screen as extras.
 * Save and share both export an MP4 in the background, so each test polls the main looper until a
 * chooser or a dialog appears. The FileProvider's static root cache is cleared around every test,
 * because each test has its own data folder.
 */
package com.calvinia.cartoon.feature.personality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.calvalor.task.BitmapUtils;
import app.export.helper.ExportPaths;

/** The result screen exports the morph project as an MP4 on save, puts it in the gallery folder and says so; share sends it as video/mp4. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalityResultActivityTest {

    /** FileProvider keeps the roots of the first test's data folder, and each test has its own. */
    @Before
    @After
    public void forgetFileProviderRoots() {
        // The method carries both @Before and @After, so the cache is emptied on entry and again
        // on exit.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static PersonalityResultActivity start() {
        ArrayList<String> frames = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The frames are named 0.jpg to 2.jpg, so their order in the list is their playback
            // order.
            String path = App.context.getCacheDir() + "/personality/" + i + ".jpg";
            new File(path).getParentFile().mkdirs();
            BitmapUtils.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), path, Bitmap.CompressFormat.JPEG);
            frames.add(path);
        }
        // The first frame is the source image, the last frame is the result image, and
        // buildProject makes the morph project from the full list.
        Intent intent = new Intent(App.context, PersonalityResultActivity.class)
                .putExtra("midPath", frames).putExtra("imagePath", frames.get(0))
                .putExtra("resultImagePath", frames.get(2))
                .putExtra("project", EditPersonalityUploadActivity.buildProject(frames));
        return Robolectric.buildActivity(PersonalityResultActivity.class, intent).setup().get();
    }

    @Test
    public void shareSendsTheMorphVideoAsMp4() throws Exception {
        start().findViewById(R.id.iv_share).performClick();
        Intent chooser = null;
        // Up to 400 rounds at 50 ms, about 20 seconds, while the export runs. The chooser is read
        // from the application's shadow.
        for (int i = 0; i < 400 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, and the inner intent carries the video's type.
        assertEquals("video/mp4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void saveWritesTheMorphVideoToTheGalleryAndShowsSaved() throws Exception {
        PersonalityResultActivity activity = start();
        activity.findViewById(R.id.iv_save).performClick();
        Dialog toast = null;
        // The loop waits for a shown dialog other than the export's loading dialog, which is the
        // saved message.
        for (int i = 0; i < 400 && !(toast != null && toast.isShowing() && toast != activity.exportLoadingDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }

        assertNotNull(activity.savedPath);
        assertTrue(new File(activity.savedPath).length() > 0);
        // The gallery folder is the parent of the export output path; it must hold exactly the one
        // new video.
        File[] gallery = new File(ExportPaths.getOutputFilePath(true)).getParentFile().listFiles();
        assertEquals(1, gallery.length);
        for (File video : gallery) {
            // The gallery copy must match the saved file's size byte for byte in length.
            assertEquals(new File(activity.savedPath).length(), video.length());
        }
        android.view.ViewGroup content = toast.findViewById(android.R.id.content);
        // The message dialog's content view holds the text as its first child.
        assertEquals(App.context.getString(R.string.saved), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
