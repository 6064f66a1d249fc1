/*
 * Tests FaceMixAlbumActivity, which the home screen's AI effects list opens. A photo with a face
 * is counted in the faceMixAlbumTime pref and reaches FaceBreederUploadActivity as a face_mix_
 * file. A photo without a face shows a toast and counts nothing, and a user out of picks is sent
 * to PurchaseActivity. setUp seeds one face photo, grants image access, sets an item of type -1
 * and zeroes both pick counters, so every test starts with its full allowance. pickFace lays out
 * the album grid and taps its last cell.
 */
package com.calvinia.cartoon.feature.facebreeder;

import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.manager.AppSession;
import app.prefs.PrefsManager;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The AI effects' face breeder: its album's pick becomes a face photo for the upload; used-up picks lead to purchase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMixAlbumActivityTest {
    /**
     * Reassigned in the first test after the home screen deletes the cached photo.
     */
    private String face;

    @Before
    public void setUp() throws Exception {
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The face photo is added with flag true and 1, and its path is kept for later checks.
        face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // As the AI-effects route leaves them: an effect item with no tile type, no picks used.
        HomeToonItem item = new HomeToonItem();
        item.type = -1;
        AppSession.instance.setToonItem(item);
        // Both counters start at 0, so no picks are used and the default allowance applies.
        PrefsManager.getInstance().store.putInt("canUseFaceMixAlbumTime", 0);
        PrefsManager.getInstance().store.putInt("faceMixAlbumTime", 0);
    }

    /** Opens the album and taps the face photo's cell. */
    private static void pickFace(FaceMixAlbumActivity album) throws Exception {
        RecyclerView grid = album.albumView.binding.rvPhoto;
        // Waits for at least two entries for the one seeded photo, then taps the last item as the
        // photo's cell.
        waitFor(() -> album.albumView.photoAdapter.getDataList().size() >= 2);
        int last = album.albumView.photoAdapter.getItemCount() - 1;
        // Measured and laid out so that the last item has a view holder to click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(last).itemView.performClick();
        // The import tip shows until it was confirmed once (in this JVM).
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFaceBreederEffectOpensTheAlbumWhosePickGoesToTheUpload() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_ai_effects);
        // The home screen loads its AI effects asynchronously; the test waits for all 4.
        waitFor(() -> home.aiEffectsAdapter.dataList.size() == 4);
        // Switches to the AI tab before the list item is tapped.
        home.findViewById(R.id.tv_tab_ai).performClick();
        list.scrollToPosition(2);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the effect that must open FaceMixAlbumActivity.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FaceMixAlbumActivity.class.getName(), open.getComponent().getClassName());
        // The home screen empties the cache (where the test's photos are) when it resumes.
        waitFor(() -> !new File(face).exists());
        MediaProvider.rows.clear();
        // The face photo is added again, because the resumed home screen deleted the first copy
        // along with the cache.
        face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 1);

        FaceMixAlbumActivity album = Robolectric.buildActivity(FaceMixAlbumActivity.class, open).setup().get();
        // With both counters at 0 the label shows 3 picks left.
        assertEquals("3", album.albumView.binding.tvAlbumModelFaceTimesCount.getText().toString());
        pickFace(album);
        // A one-element array lets the lambda store the intent it finds; idling inside the wait
        // lets the face check post the start.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return (next[0] = shadowOf(album).getNextStartedActivity()) != null;
        });
        assertEquals(FaceBreederUploadActivity.class.getName(), next[0].getComponent().getClassName());
        // The upload gets a face_mix_ file, while selectedFileItem still names the gallery photo.
        assertTrue(next[0].getStringExtra("sourcePath").contains("face_mix_"));
        assertEquals(face, album.selectedFileItem.getFilePath());
        // A successful pick raises the used count from 0 to 1.
        assertEquals(1, PrefsManager.getInstance().store.getInt("faceMixAlbumTime", 0));
    }

    @Test
    public void aPhotoWithoutAFaceIsNotCountedAndOpensNothing() throws Exception {
        MediaProvider.rows.clear();
        // Only a faceless photo is left in the gallery, so the pick fails the face check.
        FaceMixAlbumCacheTest.addPhoto("Camera", "sky.png", false, 1);
        FaceMixAlbumActivity album = Robolectric.buildActivity(FaceMixAlbumActivity.class).setup().get();
        pickFace(album);
        // The toast arrives asynchronously, so the test waits for it before reading its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(album.getString(R.string.cannot_find_face), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());
        // A failed pick leaves the used count at 0.
        assertEquals(0, PrefsManager.getInstance().store.getInt("faceMixAlbumTime", 0));
    }

    @Test
    public void anUnpaidUserPastTheFreePicksGoesToThePurchasePage() throws Exception {
        // 3 usable and 3 used leave the label at 0, so the tap goes to purchase.
        PrefsManager.getInstance().store.putInt("canUseFaceMixAlbumTime", 3);
        PrefsManager.getInstance().store.putInt("faceMixAlbumTime", 3);
        FaceMixAlbumActivity album = Robolectric.buildActivity(FaceMixAlbumActivity.class).setup().get();
        assertEquals("0", album.albumView.binding.tvAlbumModelFaceTimesCount.getText().toString());
        pickFace(album);
        // No waiting is needed here; the purchase start is already queued after pickFace idles the
        // looper.
        Intent purchase = shadowOf(album).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The purchase page has to be told source type 39.
        assertEquals(39, purchase.getIntExtra("sourceFromType", 0));
        // No photo is selected when the pick is sent to purchase.
        assertNull(album.selectedFileItem);
    }
}
