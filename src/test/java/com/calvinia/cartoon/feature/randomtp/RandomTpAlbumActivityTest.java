/*
 * Exercises the random-template album against a fake media content provider registered under the
 * "media" authority. setUp empties its rows and puts a server-type toon item and a blank cartoon
 * item into the shared AppSession before any album is built. The tests cover a granted-permission
 * pick that passes a tip dialog and opens face recognition, the permission tip and request when
 * nothing is granted, and the questionnaire dialog's thanks pop.
 */
package com.calvinia.cartoon.feature.randomtp;

import static com.calvinia.cartoon.feature.album.AlbumActivityTest.paths;
import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.AppSession;

import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import prilaren.com.pack.bean.CartoonGroup;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The random-template album: a pick is imported into the session's feature, permission, questionnaire. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RandomTpAlbumActivityTest {
    @Before
    public void setUp() {
        // The provider's rows persist between tests, so they are cleared before each one.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeServer;
        AppSession.instance.setToonItem(item);
        AppSession.instance.currentItem = new CartoonGroup.CartoonItem();
    }

    @Test
    public void aPickedPhotoIsImportedIntoTheFeatureAfterTheTip() throws Exception {
        String sky = FaceMixAlbumCacheTest.addPhoto("Camera", "sky.png", false, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        RandomTpAlbumActivity activity = Robolectric.buildActivity(RandomTpAlbumActivity.class).setup().get();
        // Two items are expected: an entry with an empty path ahead of the one added photo.
        waitFor(() -> activity.photoAdapter.getItemCount() == 2);
        assertEquals(List.of("", sky), paths(activity.photoAdapter.getDataList()));

        RecyclerView grid = activity.binding.rvPhoto;
        // The grid is measured and laid out by hand at 1080 x 1920 so that view holders exist for
        // the adapter positions looked up below.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is the photo; its click shows an AlertDialog whose positive button goes on,
        // and idling the looper lets the next screen start.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity", next.getComponent().getClassName());
        assertEquals(sky, next.getStringExtra("imagePath"));
    }

    @Test
    public void withoutPermissionTheTipShowsAndPhotosAreAskedFor() {
        // No permissions are granted here, so the album shows its tip and requests media access.
        RandomTpAlbumActivity activity = Robolectric.buildActivity(RandomTpAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.rlPermissionTips.getVisibility());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).contains(Manifest.permission.READ_MEDIA_IMAGES));
        // Without permission no photos are loaded.
        assertEquals(0, activity.photoAdapter.getItemCount());
    }

    @Test
    public void anAnsweredQuestionnaireShowsTheThanksPop() {
        RandomTpAlbumActivity activity = Robolectric.buildActivity(RandomTpAlbumActivity.class).setup().get();
        activity.binding.ivQuestionnaire.performClick();
        // ButterKnife's debouncing click listener enables clicks again through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        CelebsQuestionnaireDialog dialog = (CelebsQuestionnaireDialog) ShadowDialog.getLatestDialog();
        // The first submit, with the name field empty, leaves the dialog open; only after a name
        // is entered does submit show the thanks pop.
        dialog.submit();
        assertTrue(dialog.isShowing());
        dialog.nameInput.setText("Ada Lovelace");
        dialog.submit();
        assertEquals(View.VISIBLE, activity.binding.llQuestionnairePop.getVisibility());
    }
}
