/*
 * Follows a two-person animation tile from the home grid to the import screen and fills each side
 * from the album. The album data comes from a fake media provider that setUp registers under the
 * "media" authority. pick() opens the album for one side, clicks a grid cell and sends the result
 * back. The test then swaps the sides and starts the upload, checking which photo arrives as the
 * first and which as the second face model.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import face.FaceModel;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** A two-person animation tile: home → import screen → a photo per side from the album → upload screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleImportActivityTest {
    @Before
    public void setUp() {
        // The provider's rows are static, so they are cleared before each test.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @Test
    public void bothFacesArePickedAndHandedToTheUpload() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home grid is ready once its adapter holds 19 data items.
        waitFor(() -> home.homePage.toonAdapter.dataList.size() == 19);
        // The shipped two-person animation (data index 8) sits after two ad slots, at grid position 10.
        RecyclerView grid = home.binding.rvToon;
        // A 20000-pixel tall layout gives grid position 10 a bound view holder, so it can be
        // clicked.
        grid.measure(1080, 20000);
        grid.layout(0, 0, 1080, 20000);
        grid.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DoubleImportActivity.class.getName(), next.getComponent().getClassName());
        // Added after the home screen, whose cache cleaner would take them.
        String left = FaceMixAlbumCacheTest.addPhoto("Camera", "left.png", true, 2);
        String right = FaceMixAlbumCacheTest.addPhoto("Camera", "right.png", true, 1);
        // The album can only list photos once this permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        DoubleImportActivity activity = Robolectric.buildActivity(DoubleImportActivity.class, next).setup().get();
        // Album position 1 holds the left photo and position 2 the right one, as the path checks
        // below confirm.
        pick(activity, R.id.rl_left, 1);
        assertEquals(left, activity.leftFaceModel.originPath);
        pick(activity, R.id.rl_right, 2);
        assertEquals(right, activity.rightFaceModel.originPath);

        // iv_change swaps the sides. Afterwards the first model carries the right photo and the
        // second carries the left one, and the second is the model the activity now keeps on its
        // right side.
        activity.findViewById(R.id.iv_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoubleAnimateUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(right, ((FaceModel) upload.getSerializableExtra("faceModel1")).originPath);
        FaceModel second = (FaceModel) upload.getSerializableExtra("faceModel2");
        assertEquals(left, second.originPath);
        assertEquals(activity.rightFaceModel.cropPath, second.cropPath);
    }

    /** Taps a side, picks grid position n in the album it opens and hands the album's answer back. */
    private static void pick(DoubleImportActivity activity, int side, int position) throws Exception {
        // The side's click opens DoubleAlbumActivity for a result, which is read back from the
        // shadow.
        activity.findViewById(side).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent albumIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DoubleAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        DoubleAlbumActivity album = Robolectric.buildActivity(DoubleAlbumActivity.class, albumIntent).setup().get();
        // The album is ready once it lists three items.
        waitFor(() -> album.albumAdapter.getItemCount() == 3);
        RecyclerView grid = album.rvPhoto;
        // Layout is needed before findViewHolderForAdapterPosition can return a holder.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Clicking a photo makes the album set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // No data intent is sent back, so the paths asserted afterwards reach the import screen by
        // a route other than this result intent.
        shadowOf(activity).receiveResult(albumIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
