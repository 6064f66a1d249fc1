/*
 * Follows an AI effect from the home list to its album, then on to the effect's upload screen, and
 * checks the Rec tab. The home list is tapped at entry 1, and the album is fed by a registered
 * MediaProvider holding one photo. Both screens are driven by reading the intents they start.
 */
package com.calvinia.cartoon.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.AiEffectInfo;
import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import album.AlbumEntry;
import util.FaceMixAlbumCacheTest;
import util.FaceMixAlbumCacheTest.MediaProvider;

/** The home AI-effects list opens its album; a pick goes to the effect's screen and joins the Rec tab. */
@RunWith(RobolectricTestRunner.class)
public class AiEffectsAlbumActivityTest {

    @Test
    public void anAiEffectEntryOpensItsAlbumAndAPickItsScreen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_ai_effects);
        // Waits until the four effects have loaded before the AI tab is opened.
        MainActivityTest.waitFor(() -> home.aiEffectsAdapter.dataList.size() == 4);
        home.findViewById(R.id.tv_tab_ai).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Scrolled and laid out at 1080 by 1920 so entry 1 has a view holder to click.
        list.scrollToPosition(1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Entry 1 is the age morph (id 5).
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AiEffectsAlbumActivity.class.getName(), next.getComponent().getClassName());
        // The tap records in AlbumEntry that the album came from the AI effects and which effect
        // it serves.
        assertTrue(AlbumEntry.instance.fromAiEffects);
        assertEquals(AiEffectInfo.ToonType.TypeAge, AlbumEntry.instance.aiEffectInfo.id);

        // Rows from earlier tests are cleared, and the provider is registered under the media
        // authority for the album to query.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String face = FaceMixAlbumCacheTest.addPhoto("Camera", "face.png", true, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AiEffectsAlbumActivity album = Robolectric.buildActivity(AiEffectsAlbumActivity.class).setup().get();
        // Two items: the camera tile at 0 and the added photo at 1.
        MainActivityTest.waitFor(() -> album.albumAdapter.getItemCount() == 2);
        album.rvPhoto.measure(1080, 1920);
        album.rvPhoto.layout(0, 0, 1080, 1920);
        album.rvPhoto.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = shadowOf(album).getNextStartedActivity();
        assertEquals("com.calvinia.cartoon.feature.agemorph.AgeMorphUploadActivity", next.getComponent().getClassName());
        assertEquals(face, next.getStringExtra("imagePath"));
        // The picked path is sent both as imagePath and as sourcePath.
        assertEquals(face, next.getStringExtra("sourcePath"));

        // The picked photo is now the Rec tab's first photo, after the camera tile.
        Thread.sleep(100);
        // Called directly: ButterKnife's debounce is static and an earlier test in this JVM may hold it.
        album.onClickBtnRec();
        MainActivityTest.waitFor(() -> album.btnRec.isSelected() && album.albumAdapter.getDataList().size() == 2);
        // Entry 0 is the camera tile and entry 1 the picked photo.
        assertEquals(List.of("", face), List.of(album.albumAdapter.getDataList().get(0).getFilePath(), album.albumAdapter.getDataList().get(1).getFilePath()));
        assertTrue(!album.btnRecent.isSelected());
    }
}
