/*
 * Builds AlbumActivity against a fake media provider filled by FaceMixAlbumCacheTest.addPhoto and
 * checks the grid, the tab buttons and where a pick leads. setUp puts a server-type toon item and
 * a blank cartoon item in the shared session, and the tests expect a pick then to open
 * FaceRecognitionActivity. Tests that need CDN data call serveCdn first, and tearDown cleans up
 * only when a stub server was made. waitFor idles the main looper until a condition holds or about
 * 5 s pass; paths reduces list items to their file paths.
 */
package com.calvinia.cartoon.feature.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cdn.CdnManager;
import app.manager.AppSession;
import cdn.CdnServer;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.MainActivityTest;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import prilaren.com.pack.bean.CartoonGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The album: device photos in the grid, a pick goes on (server: through the face page), the Face and Celebs tabs, permission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {
    /**
     * Null unless serveCdn ran in this test.
     */
    private CdnServer cdn;

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeServer;
        AppSession.instance.setToonItem(item);
        AppSession.instance.currentItem = new CartoonGroup.CartoonItem();
    }

    @After
    public void tearDown() {
        // Without a stub server there is nothing to stop.
        if (cdn == null) return;
        if (CdnManager.instance != null) {
            CdnManager.instance.downloader.stopped = true;
            CdnManager.instance.enqueueError(null, 0, "");
        }
        System.clearProperty("cdn.url");
        cdn.stop();
    }

    private void serveCdn() throws Exception {
        cdn = new CdnServer(new File("stubs/cdn/files"), 0);
        System.setProperty("cdn.url", cdn.url());
        // Cleared after the property is set, so a manager left from an earlier test is not the one
        // used.
        CdnManager.instance = null;
    }

    @Test
    public void photosShowAndAPickOpensTheFeaturesNextScreen() throws Exception {
        serveCdn();
        String face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 2);
        String sky = FaceMixAlbumCacheTest.addPhoto("Camera", "sky.png", false, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Three items: the empty-path entry plus the two photos.
        waitFor(() -> activity.albumAdapter.getItemCount() == 3);
        assertEquals(List.of("", face, sky), paths(activity.albumAdapter.getDataList()));

        RecyclerView grid = activity.rvPhoto;
        // Giving the grid a size makes it bind holders for the visible positions; without this,
        // findViewHolderForAdapterPosition gives null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 2 is sky, the photo after face in the list above.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceRecognitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sky, next.getStringExtra("imagePath"));

        // The Face tab keeps only the photo with a face.
        activity.btnFace.performClick();
        waitFor(() -> activity.albumAdapter.getItemCount() == 2);
        assertEquals(List.of("", face), paths(activity.albumAdapter.getDataList()));

        // Celebs: the shipped keywords, a keyword's pictures from the CDN, a picture opens its page.
        ViewGroup keywords = celebsKeywords(activity);
        // The two keywords shipped with the app, before anything comes from the CDN.
        assertEquals(2, keywords.getChildCount());
        keywords.getChildAt(0).performClick();
        waitFor(() -> activity.albumAdapter.getItemCount() == 3);
        // Scrolled and laid out again so position 2 has a bound holder.
        grid.scrollToPosition(2);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The detail page is started for a result.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CelebsDetailActivity.class.getName(), asked.intent.getComponent().getClassName());
        CelebsImageConfig celeb = (CelebsImageConfig) asked.intent.getSerializableExtra("celebsImageConfig");
        assertEquals("Ann", celeb.name);
        CelebsDetailActivity detail = Robolectric.buildActivity(CelebsDetailActivity.class, asked.intent).setup().get();
        // rl_use finishes the detail page with the picture's path in its result.
        detail.findViewById(R.id.rl_use).performClick();
        waitFor(detail::isFinishing);
        String picture = shadowOf(detail).getResultIntent().getStringExtra("imagePath");
        assertEquals(Color.rgb(0xE0, 0x90, 0x30), BitmapFactory.decodeFile(picture).getPixel(0, 0));

        // Recent restores the full list with no wait, so it is set synchronously.
        activity.btnRecent.performClick();
        assertEquals(List.of("", face, sky), paths(activity.albumAdapter.getDataList()));
    }

    @Test
    public void withoutTheCdnAKeywordLeavesTheCelebsPageAsItWas() throws Exception {
        serveCdn();
        // Stopped right after it starts, so requests to it fail.
        cdn.stop();
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewGroup keywords = celebsKeywords(activity);
        keywords.getChildAt(1).performClick();
        // A selectedKeywordPos back at -1 means no keyword stays selected, and the single item
        // left is the keyword page.
        waitFor(() -> activity.albumAdapter.selectedKeywordPos == -1);
        assertEquals(1, activity.albumAdapter.getItemCount());
    }

    /** Taps the Celebs tab and returns the keyword list of its page. */
    private static ViewGroup celebsKeywords(AlbumActivity activity) {
        activity.btnCelebs.performClick();
        activity.rvPhoto.measure(1080, 1920);
        activity.rvPhoto.layout(0, 0, 1080, 1920);
        // On the Celebs tab, position 0 of the grid holds the keyword bar.
        return activity.rvPhoto.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.celebs_list_view);
    }

    @Test
    public void aServerTilePickGoesThroughTheFacePageToTheUpload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the home screen to hold 19 tiles.
        waitFor(() -> home.homePage.toonAdapter.dataList.size() == 19);
        // Added after home opens, since the home screen empties the app cache as it opens.
        String face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 1);
        MainActivityTest.tile(home.binding.rvToon, 1).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> paths(album.albumAdapter.getDataList()).contains(face));
        album.rvPhoto.measure(1080, 1920);
        album.rvPhoto.layout(0, 0, 1080, 1920);
        // The last item is the photo just added.
        album.rvPhoto.findViewHolderForAdapterPosition(album.albumAdapter.getItemCount() - 1).itemView.performClick();

        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(FaceRecognitionActivity.class.getName(), next.getComponent().getClassName());
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, next).setup().get();
        // Start is tapped only after faceStage reaches 2.
        waitFor(() -> faces.faceStage == 2);
        faces.binding.tvStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(faces).getNextStartedActivity();
        assertEquals(EditServerUploadActivity.class.getName(), next.getComponent().getClassName());
        // The picked path reaches the upload screen unchanged.
        assertEquals(face, next.getStringExtra("imagePath"));
    }

    @Test
    public void withoutPermissionTheAlbumAsksForIt() {
        // No permission is granted in this test, so the album asks for it.
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).contains(Manifest.permission.READ_MEDIA_IMAGES));
        // Nothing is loaded without the permission.
        assertEquals(0, controller.get().albumAdapter.getItemCount());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idle plus 10 ms, about 5 s real. It returns quietly on a
        // timeout, and the caller's next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static List<String> paths(List<FileItem> items) {
        List<String> paths = new ArrayList<>();
        for (FileItem item : items) paths.add(item.getFilePath());
        return paths;
    }
}
