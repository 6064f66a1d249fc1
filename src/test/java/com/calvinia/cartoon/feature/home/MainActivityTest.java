/*
 * Robolectric tests that drive the home screen through its view bindings and adapters, and read
 * the started activity from the activity's shadow after each click. Each test builds a fresh
 * MainActivity and first calls waitFor until the catalogue adapter holds 19 items. Only then does
 * it lay out the grid or bar through tile, click, and assert. The third test clears fields of the
 * HomeToonManager singleton before starting, because that singleton and AppSession.instance are
 * shared across tests in the same process.
 */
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
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.facebreeder.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The home screen: the catalogue fills the grid, each tile and AI effect opens its feature's first screen, the category bar filters, the AR tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileAndAiEffectOpensItsFeaturesFirstScreenWithTheSessionItReads() throws Exception {
        // setup() runs create, start and resume, so the home page has begun loading before waitFor
        // polls it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.binding.rvToon;
        // waitFor does not fail on its own when it times out; if the 19 items never arrive, the
        // assertions after it are what fail.
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 19);
        // Once the catalogue is in, the empty layout must be hidden.
        assertEquals(View.INVISIBLE, activity.binding.emptyLayout.emptyView.getVisibility());

        // Grid positions 3 and 8 are ad slots; each other position is a tile of the catalogue.
        Map<Integer, Class<?>> firstScreens = new LinkedHashMap<>();
        firstScreens.put(0, AlbumActivity.class);                // local template
        firstScreens.put(1, AlbumActivity.class);                // server cartoon
        firstScreens.put(2, AlbumActivity.class);                // mix template
        firstScreens.put(4, EvviToMainActivity.class);           // EvviTo
        firstScreens.put(5, AlbumActivity.class);                // animate
        firstScreens.put(6, PersonalityGenderActivity.class);    // personality
        firstScreens.put(7, AlbumActivity.class);                // age morph
        firstScreens.put(9, AlbumActivity.class);                // hair
        firstScreens.put(10, DoubleImportActivity.class);        // two-person animate
        // LinkedHashMap keeps insertion order, so the tiles are clicked in position order, 0
        // through 10, skipping the ad slots.
        for (Map.Entry<Integer, Class<?>> tile : firstScreens.entrySet()) {
            // tile lays out the grid again before each lookup, so every position has a view holder
            // even after earlier clicks.
            tile(grid, tile.getKey()).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each check sees
            // only the screen opened by this tile's click.
            assertEquals("tile at " + tile.getKey(), tile.getValue().getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The session is read straight after the click, before the next tile's click can
            // overwrite it.
            if (tile.getKey() == 1) {
                // The server cartoon carries its item and group in the session.
                assertEquals(HomeToonItem.ToonType.ToonTypeServer, AppSession.instance.getTemplateType());
                assertEquals(2, AppSession.instance.currentItem.resId);
                assertEquals(1, AppSession.instance.currentGroup.groupId);
            } else if (tile.getKey() == 2) {
                // A mix template carries its template and the cartoon group that template names.
                assertEquals(3, AppSession.instance.mixItem.id);
                // The group id is compared with the id the mix item itself names, not with a fixed
                // number.
                assertEquals(AppSession.instance.mixItem.cartoonGroupId, AppSession.instance.currentGroup.groupId);
            }
        }

        // The AI-effects tab: cartoon head and age morph open the effects album, face breeder its own,
        // MBTI its entry screen.
        activity.findViewById(com.calvinia.cartoon.cn.R.id.tv_tab_ai).performClick();
        RecyclerView effects = activity.findViewById(com.calvinia.cartoon.cn.R.id.rv_ai_effects);
        // The effects tab loads its own list, so the test waits for its 4 entries before touching
        // any view holder.
        waitFor(() -> activity.aiEffectsAdapter.dataList.size() == 4);
        Class<?>[] effectScreens = {AiEffectsAlbumActivity.class, AiEffectsAlbumActivity.class, FaceMixAlbumActivity.class,
                com.calvinia.cartoon.feature.mbti.MBTIToAlbumActivity.class};
        for (int i = 0; i < effectScreens.length; i++) {
            // Scrolling to i and laying out at 1080×1920 ensures a view holder exists for position
            // i; findViewHolderForAdapterPosition returns null for positions that are not laid
            // out.
            effects.scrollToPosition(i);
            effects.measure(1080, 1920);
            effects.layout(0, 0, 1080, 1920);
            effects.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(effectScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theCategoryBarFiltersAndTheArTabAsksForTheCamera() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 19);
        RecyclerView bar = activity.binding.rvCategory;
        // The bar is laid out 200 px high so that the holder at position 1 exists to be clicked.
        bar.measure(1080, 200);
        bar.layout(0, 0, 1080, 200);
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The filter is applied on the main looper, so the looper is run to idle before the
        // adapter's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the category at position 1 leaves only the tiles with ids 1 and 2, in that
        // order.
        assertEquals(List.of(1, 2), ids(activity.homePage.toonAdapter.dataList));

        // Without the camera permission, the first tap only requests it and opens nothing.
        activity.binding.tvTabAr.performClick();
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted, the same tap now starts the AR editor.
        activity.binding.tvTabAr.performClick();
        assertEquals(ArEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingANewTileRemembersItSoItsBadgeStaysOff() throws Exception {
        // Another test may have opened the tile already, on a writer thread that ended with it.
        HomeToonManager.instance.savedIds = null;
        // The writer thread and data file are cleared together with the saved ids, so none of them
        // is reused from an earlier test.
        HomeToonManager.instance.workerThread = null;
        HomeToonManager.instance.dataFile = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.binding.rvToon;
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 19);
        // Tile 0 (id 1) is marked new.
        View badge = tile(grid, 0).findViewById(com.calvinia.cartoon.cn.R.id.tv_new);
        assertEquals(View.VISIBLE, badge.getVisibility());
        tile(grid, 0).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        // The path is read after the click, so it is the file the manager writes to for this
        // activity.
        File record = new File(HomeToonManager.instance.getDataFilePath());
        // The record is written on another thread, so the test polls until the file exists before
        // reading it.
        waitFor(() -> record.exists());
        // The stored record is the list of opened ids; after opening only tile 0, it holds just
        // its id, 1.
        assertEquals("[1]", new String(Files.readAllBytes(record.toPath())));
        assertTrue(HomeToonManager.instance.isFavorite(activity.homePage.toonAdapter.dataList.get(0)));
    }

    /**
     * Returns the item view at a grid position. Measuring 20000 px tall lays out every tile at
     * once, so positions past the first screen still have a view holder.
     */
    public static View tile(RecyclerView grid, int position) {
        grid.measure(1080, 20000);
        grid.layout(0, 0, 1080, 20000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Maps items to their ids in list order, so one assertion can check both the contents and the
     * order of a filtered list.
     */
    static List<Integer> ids(List<HomeToonItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (HomeToonItem item : items) ids.add(item.id);
        return ids;
    }

    /**
     * Polls up to 500 times, running the main looper and then sleeping 10 ms each round, about
     * five seconds in all. It returns as soon as done holds, or silently after the last round.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
