/*
 * Tests FaceBreederAlbumActivity against MediaProvider, registered under the "media" authority and
 * filled through FaceMixAlbumCacheTest.addPhoto before the activity is built. setUp empties the
 * rows, sets the session item to type 9 and grants image and video access, so each test starts
 * with an empty gallery and full permissions. One test taps a laid-out grid cell and confirms the
 * dialog that follows. The other seeds pick counts in PrefsManager and checks the label and the
 * purchase route.
 */
package com.calvinia.cartoon.feature.facebreeder;

import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.manager.AppSession;
import app.prefs.PrefsManager;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The face-breeder album: a picked photo goes to the upload screen; used-up faces lead to the purchase page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceBreederAlbumActivityTest {
    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        HomeToonItem item = new HomeToonItem();
        item.type = 9;
        AppSession.instance.setToonItem(item);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    public void aPickedPhotoOpensTheUploadScreenWithItsPath() throws Exception {
        FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 2);
        // Only the sky photo's path is kept, because that is the photo the test picks.
        String sky = FaceMixAlbumCacheTest.addPhoto("Camera", "sky.png", false, 1);
        FaceBreederAlbumActivity activity = Robolectric.buildActivity(FaceBreederAlbumActivity.class).setup().get();
        // waitFor polls until the adapter holds 3 items for the two added photos, so it holds one
        // item besides the photos.
        waitFor(() -> activity.photoAdapter.getItemCount() == 3);

        RecyclerView grid = activity.binding.rvPhoto;
        // Measured and laid out so that view holders exist to click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 2, the last item, must hold the sky photo, since the next screen's sourcePath
        // is checked against its path.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceBreederUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sky, next.getStringExtra("sourcePath"));
    }

    @Test
    public void usedUpFacesShowNoneLeftAndGetMoreOpensThePurchasePage() {
        // With 3 usable and 5 used, the remaining-count label must read 0.
        PrefsManager.getInstance().store.putInt("canUseFaceTime", 3);
        PrefsManager.getInstance().store.putInt("customFaceTime", 5);
        FaceBreederAlbumActivity activity = Robolectric.buildActivity(FaceBreederAlbumActivity.class).setup().get();
        assertEquals("0", activity.binding.tvAlbumModelFaceTimesCount.getText().toString());

        activity.binding.rlGetMore.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click's debounce re-enables clicks
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase page has to be told source type 38.
        assertEquals(38, purchase.getIntExtra("sourceFromType", 0));
    }
}
