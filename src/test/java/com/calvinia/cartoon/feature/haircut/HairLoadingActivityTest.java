package com.calvinia.cartoon.feature.haircut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hair tile: its album pick opens the hair loading screen, whose back asks before it exits. */
@RunWith(RobolectricTestRunner.class)
public class HairLoadingActivityTest {

    @Test
    public void aHairTilePickOpensHairLoading() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeHair;
        home.onSelect(0, item);
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        album.handleImagePath("/photos/face.jpg");
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(HairLoadingActivity.class.getName(), next.getComponent().getClassName());
        HairLoadingActivity loading = Robolectric.buildActivity(HairLoadingActivity.class, next).setup().get();
        assertEquals("/photos/face.jpg", loading.imagePath);
    }

    @Test
    public void backAsksAndExitCloses() {
        HairLoadingActivity activity = Robolectric.buildActivity(HairLoadingActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tv_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
