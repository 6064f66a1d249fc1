/*
 * End-to-end tests of the MBTI job, run against a local CartoonServer whose address is published
 * in the server.url system property. setUp starts the server, grants image access and writes a
 * skin-coloured JPEG. tearDown clears the property, stops the server and drops any face model a
 * test set. The first test walks from the home screen's AI-effect entry through the entry screen
 * and the album to the upload screen, then polls with awaitResult for the result page. The second
 * test stops the server before the upload begins and expects a retry dialog instead.
 */
package com.calvinia.cartoon.feature.mbti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivityTest;
import com.calvinia.cartoon.feature.home.AiEffectsAlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import butterknife.internal.DebouncingOnClickListener;
import app.calvalor.task.BitmapUtils;
import face.FaceModel;
import server.CartoonServer;
import user.UserManager;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The MBTI job: entry, album pick, the cartoon server, the result page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MBTIUploadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CartoonServer server;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Butterknife's debouncing listener keeps a static flag that a click clears until a posted
        // runnable resets it. Setting it to true means a click left over from an earlier test
        // cannot swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Each test gets its own server folder under the temporary root, so files from another
        // test are not seen.
        server = new CartoonServer(tmp.newFolder("server"), 0);
        System.setProperty("server.url", server.url());
        // The album reads the media store, which requires this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 180, 150));
        photo = new File(tmp.getRoot(), "photo.jpg").getPath();
        // The photo is 120×160 and filled with one skin tone; start passes it as all three image
        // extras.
        BitmapUtils.saveBitmap(bitmap, photo, Bitmap.CompressFormat.JPEG);
    }

    @After
    public void tearDown() {
        System.clearProperty("server.url");
        server.stop();
        // The second test installs a face model on the shared UserManager, so it is cleared here
        // to keep it out of later tests.
        UserManager.getInstance().currentModel = null;
    }

    /**
     * The upload screen reads the photo from three extras, and all three are given the same path.
     */
    static MBTIUploadActivity start(String photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MBTIUploadActivity.class)
                .putExtra("imagePath", photo).putExtra("scaledUserSrcPath", photo).putExtra("sourcePath", photo);
        return Robolectric.buildActivity(MBTIUploadActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 300 times at 30 ms, about nine seconds, and stops on the first started activity
     * or as soon as any dialog exists. The result is null when a dialog appeared first or when
     * time ran out.
     */
    static Intent awaitResult(MBTIUploadActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(30);
        }
        return next;
    }

    @Test
    public void anAlbumPickGoesThroughTheServerToTheResultPage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AiEffectInfo effect = new AiEffectInfo();
        effect.id = AiEffectInfo.ToonType.TypeMBTI;
        // Position 3 is the MBTI entry, as in the home screen's effects list.
        home.openAiEffect(3, effect);
        Intent next = shadowOf(home).getNextStartedActivity();
        MBTIToAlbumActivity entry = Robolectric.buildActivity(MBTIToAlbumActivity.class, next).setup().get();
        entry.findViewById(R.id.iv_upload).performClick();
        assertEquals(AiEffectsAlbumActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        // The media provider's rows are static, so they are cleared before this test adds its one
        // photo.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 1);
        AiEffectsAlbumActivity album = Robolectric.buildActivity(AiEffectsAlbumActivity.class).setup().get();
        // With one photo added the album shows two items, and position 1 is that photo, as the
        // extra checked below confirms.
        AlbumActivityTest.waitFor(() -> album.albumAdapter.getItemCount() == 2);
        album.rvPhoto.measure(1080, 1920);
        album.rvPhoto.layout(0, 0, 1080, 1920);
        album.rvPhoto.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent upload = shadowOf(album).getNextStartedActivity();
        assertEquals(MBTIUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(face, upload.getStringExtra("scaledUserSrcPath"));

        MBTIUploadActivity activity = Robolectric.buildActivity(MBTIUploadActivity.class, upload).setup().get();
        // The upload screen takes the picked photo's path as the image it sends.
        assertEquals(face, activity.uploadPath);
        Intent result = awaitResult(activity);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The server's cartoon, filtered and saved as the result file.
        assertNotNull(BitmapFactory.decodeFile(result.getStringExtra("imagePath")));
        // The upload screen closes itself once it hands off to the result page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aServerThatIsDownOffersToTryAgain() throws Exception {
        // Stopped before the upload screen starts, so its first request already fails.
        server.stop();
        FaceModel model = new FaceModel();
        model.serverUsedPath = photo;
        model.genderIsMale = true;
        UserManager.getInstance().currentModel = model;
        MBTIUploadActivity activity = start(photo);
        // A null result means no activity was started before the dialog appeared.
        assertNull(awaitResult(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the failure the task reports state 1, which the retry offered by the dialog starts
        // again from.
        assertEquals(1, activity.serverTask.taskState);
    }
}
