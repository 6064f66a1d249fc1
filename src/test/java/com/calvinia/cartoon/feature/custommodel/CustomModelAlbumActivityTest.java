/*
 * Exercises CustomModelAlbumActivity with photos from FaceMixAlbumCacheTest's MediaProvider,
 * registered under "media" and emptied before each test, and with a home item of type 11 as the
 * session's toon item. Picking a photo shows the import-tip dialog, and its positive button leads
 * to CustomModelResultActivity. A celeb opened offline shows a RetryDialog; retrying once online
 * reaches CelebsDetailActivity, and its OK result sends the image on. Without media permission,
 * the permission tip shows and READ_MEDIA_IMAGES is requested.
 */
package com.calvinia.cartoon.feature.custommodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.AppSession;

import com.calvinia.cartoon.dialog.RetryDialog;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import tips.ImportTipsHelper;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

import static com.calvinia.cartoon.feature.album.AlbumActivityTest.paths;
import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;

/** The custom-model album: a pick goes on (after the import tip), celebs without network, permission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomModelAlbumActivityTest {
    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        // Rows are cleared before registering, so each test sees only the photos it adds.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        HomeToonItem item = new HomeToonItem();
        item.type = 11;
        AppSession.instance.setToonItem(item);
    }

    @Test
    public void aPickedPhotoGoesToTheNextScreenAfterTheImportTip() throws Exception {
        String face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 2);
        String sky = FaceMixAlbumCacheTest.addPhoto("Camera", "sky.png", false, 1);
        grantPhotos();
        CustomModelAlbumActivity activity = Robolectric.buildActivity(CustomModelAlbumActivity.class).setup().get();
        // Position 0 holds an entry with an empty path, so photos start at position 1, and face is
        // listed before sky.
        waitFor(() -> activity.albumAdapter.getItemCount() == 3);
        assertEquals(List.of("", face, sky), paths(activity.albumAdapter.getDataList()));

        RecyclerView grid = activity.binding.rvPhoto;
        // Raw ints act as measure specs with mode UNSPECIFIED, since their mode bits are zero.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 2 is sky, which the started intent must carry.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomModelResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sky, next.getStringExtra("imagePath"));
        // The session's template type follows the toon item set in setUp.
        assertEquals(11, AppSession.instance.getTemplateType());
    }

    @Test
    public void aCelebWithoutNetworkOffersRetryThenItsImageGoesOn() throws Exception {
        grantPhotos();
        CustomModelAlbumActivity activity = Robolectric.buildActivity(CustomModelAlbumActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is saved so it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        CelebsImageConfig config = new CelebsImageConfig();
        config.uid = "c1";
        // Calls the adapter's celeb callback directly instead of tapping a cell.
        activity.albumAdapter.celebsListener.onCallback(config);
        RetryDialog dialog = (RetryDialog) ShadowDialog.getLatestDialog();

        shadowOf(cm).setActiveNetworkInfo(network);
        // Creates an empty file at the path the config names for its local source image, so a file
        // exists there when the retry runs.
        File src = new File(config.getSrcImageLocalPath());
        src.getParentFile().mkdirs();
        src.createNewFile();
        // This preference is set before the retry so its state is fixed for the flow under test.
        ImportTipsHelper.instance.preferences.edit().putBoolean("SP_KEY_IMAGE_FROM_ADD", false).commit();
        dialog.findViewById(com.calvinia.cartoon.cn.R.id.tv_retry).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CelebsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Feeds back a result as the detail screen would return it: RESULT_OK, isUse true and the
        // file's path.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("isUse", true).putExtra("imagePath", src.getPath()));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(src.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("imagePath"));
    }

    @Test
    public void withoutPermissionTheTipShowsAndPhotosAreAskedFor() {
        // grantPhotos is not called here, so the media permissions are absent.
        CustomModelAlbumActivity activity = Robolectric.buildActivity(CustomModelAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.rlPermissionTips.getVisibility());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).contains(Manifest.permission.READ_MEDIA_IMAGES));
    }

    private static void grantPhotos() {
        // Grants both image and video media permissions, the split read permissions of newer
        // Android versions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }
}
