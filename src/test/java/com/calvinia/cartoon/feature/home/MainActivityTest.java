package com.calvinia.cartoon.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.toon.HomeToonManager;
import app.manager.AppSession;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home screen: the catalogue fills the grid, a tile opens its feature, the category bar filters, the AR tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aTileOpensItsFeatureWithTheSessionItsScreenReads() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.binding.rvToon;
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 8);
        assertEquals(View.INVISIBLE, activity.binding.emptyLayout.emptyView.getVisibility());

        // The server cartoon (type 1) goes through the album with its item and group in the session.
        tile(grid, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeToonItem.ToonType.ToonTypeServer, AppSession.instance.getTemplateType());
        assertEquals(2, AppSession.instance.currentItem.resId);
        assertEquals(1, AppSession.instance.currentGroup.groupId);

        // A mix template (type 2) carries its template and the cartoon group that template names.
        tile(grid, 2).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, AppSession.instance.mixItem.id);
        assertEquals(AppSession.instance.mixItem.cartoonGroupId, AppSession.instance.currentGroup.groupId);

        // Personality (type 5, data index 5) sits after the first ad slot, at grid position 6.
        tile(grid, 6).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalityGenderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCategoryBarFiltersAndTheArTabAsksForTheCamera() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 8);
        RecyclerView bar = activity.binding.rvCategory;
        bar.measure(1080, 200);
        bar.layout(0, 0, 1080, 200);
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 2), ids(activity.homePage.toonAdapter.dataList));

        activity.binding.tvTabAr.performClick();
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.binding.tvTabAr.performClick();
        assertEquals(ArEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingANewTileRemembersItSoItsBadgeStaysOff() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.binding.rvToon;
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 8);
        // Tile 0 (id 1) is marked new.
        View badge = tile(grid, 0).findViewById(com.calvinia.cartoon.cn.R.id.tv_new);
        assertEquals(View.VISIBLE, badge.getVisibility());
        tile(grid, 0).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        File record = new File(HomeToonManager.instance.getDataFilePath());
        waitFor(() -> record.exists());
        assertEquals("[1]", new String(Files.readAllBytes(record.toPath())));
        assertTrue(HomeToonManager.instance.isFavorite(activity.homePage.toonAdapter.dataList.get(0)));
    }

    public static View tile(RecyclerView grid, int position) {
        grid.measure(1080, 20000);
        grid.layout(0, 0, 1080, 20000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<Integer> ids(List<HomeToonItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (HomeToonItem item : items) ids.add(item.id);
        return ids;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
