/*
 * Exercises the home screen's history tab, banner pager and EvviTo tile. Projects are saved
 * through EffectManager before MainActivity is built. Each test reads the started intent to check
 * which editor opens and with what extras. The local and mix cases share reopenInLocalEditor,
 * which also starts the editor and deletes the history entry at the end. The After method clears
 * HomeToonManager's record file and saved ids.
 */
package com.calvinia.cartoon.feature.home;

import static com.calvinia.cartoon.feature.home.MainActivityTest.tile;
import static com.calvinia.cartoon.feature.home.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.home.toon.HomeToonManager;
import app.manager.AppSession;
import app.manager.EffectManager;
import app.util.PathUtils;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.garviria.picsfeature.bean.Project;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** The home's history tab (open a server or local project, multi-select delete), its banner pager and the EvviTo tile. */
@RunWith(RobolectricTestRunner.class)
public class HomeHistoryBannerTest {

    @Test
    public void historyListsSavedProjectsOpensOneAndDeletesThePicked() throws Exception {
        // Tile 2 becomes the current item, which the opened server project must keep as resId 2.
        AppSession.instance.setToonItem(HomeToonManager.instance.findItem(2));
        HistoryProject older = saveServerProject(11L, 1000L);
        // Edit times are 1000 and 2000, and the list must put the newer first.
        HistoryProject newer = saveServerProject(12L, 2000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_history).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_history).getVisibility());
        waitFor(() -> activity.projectsAdapter.dataList.size() == 2);
        assertEquals(newer, activity.projectsAdapter.dataList.get(0));

        RecyclerView list = activity.findViewById(R.id.rv_projects);
        // Position 1 is the older project, id 11.
        tile(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditServerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromHistory", false));
        // The tapped entry itself and its server project, id 11, travel as serializable extras.
        assertEquals(older, next.getSerializableExtra("historyProject"));
        assertEquals(11L, ((ProjectServer) next.getSerializableExtra("baseProject")).id);
        assertEquals(2, AppSession.instance.currentItem.resId);

        // A long press on entry 0 and a tap on entry 1 pick both, as the deletion of both folders
        // below confirms.
        tile(list, 0).performLongClick();
        tile(list, 1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_select_bar).getVisibility());
        activity.findViewById(R.id.tv_select_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Each project's folder is named by its id under the root path, and both must be gone
        // after the confirm.
        assertFalse(new File(PathUtils.getRootPath(), "11").exists());
        assertFalse(new File(PathUtils.getRootPath(), "12").exists());
        waitFor(() -> activity.projectsAdapter.dataList.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_history_empty).getVisibility());
    }

    @Test
    public void aSavedLocalProjectOpensInTheLocalEditor() throws Exception {
        reopenInLocalEditor(1, HomeToonItem.ToonType.ToonTypeLocal, new ProjectLocal(21L));
    }

    @Test
    public void aSavedMixProjectOpensInTheLocalEditorWithItsTemplate() throws Exception {
        reopenInLocalEditor(3, HomeToonItem.ToonType.ToonTypeMix, new ProjectMix(22L));
        // The mix tile's id, 3, becomes the mix template.
        assertEquals(3, AppSession.instance.mixItem.id);
    }

    /** Saves an entry of the tile's type with its project, taps it, and starts the editor it opens. */
    private static void reopenInLocalEditor(int tileId, int type, BaseProject saved) throws Exception {
        AppSession.instance.setToonItem(HomeToonManager.instance.findItem(tileId));
        // The history entry carries the tile's type and the project's id, which link it to the
        // saved project.
        HistoryProject history = new HistoryProject(type, saved.id);
        Project project = new Project(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        // Both subclasses hold the project in their own field, so the cast follows the saved type.
        if (saved instanceof ProjectMix) {
            ((ProjectMix) saved).project = project;
        } else {
            ((ProjectLocal) saved).project = project;
        }
        EffectManager.getInstance().saveHistory(history, false);
        EffectManager.getInstance().saveProject(saved, false);
        // Cleared so the editor must take its state from the saved history rather than from an
        // earlier test.
        AppSession.instance.feature = null;
        AppSession.instance.mixItem = null;
        // Built after saving, so its history list loads the entry.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_history).performClick();
        waitFor(() -> activity.projectsAdapter.dataList.size() == 1);

        tile(activity.findViewById(R.id.rv_projects), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditLocalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(history, next.getSerializableExtra("historyProject"));
        EditLocalActivity editor = Robolectric.buildActivity(EditLocalActivity.class, next).setup().get();
        assertFalse(editor.isFinishing());
        // The editor's render project must be the one saved, matched by id.
        assertEquals(project.id, editor.binding.featureRenderView.getFeatureRender().project.id);
        // Removes the entry so it does not show in later tests' history lists.
        EffectManager.getInstance().deleteHistory(Arrays.asList(history));
    }

    @Test
    public void bannerPagerAndEvviToTileOpenTheirFeatures() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.bannerAdapter != null);
        activity.findViewById(R.id.tv_tab_ai).performClick();
        ViewPager pager = activity.findViewById(R.id.vp_banner);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, activity.bannerAdapter.bannerList.size());

        // The first banner, the age-morph feature, goes through the album with its tile's type.
        pager.measure(1080, 400);
        pager.layout(0, 0, 1080, 400);
        currentPage(pager).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeToonItem.ToonType.ToonTypeAgeMorph, AppSession.instance.getTemplateType());

        // The third banner names the server cartoon template 2.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        pager.layout(0, 0, 1080, 400);
        currentPage(pager).performClick();
        // The intent is drained; only the chosen item is checked.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(2, AppSession.instance.currentItem.resId);

        // The EvviTo tile (type 3) sits after the first ad slot, at grid position 4.
        waitFor(() -> activity.homePage.toonAdapter.dataList.size() == 19);
        activity.findViewById(R.id.tv_tab_home).performClick();
        tile(activity.binding.rvToon, 4).performClick();
        assertEquals(EvviToMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tapping the new EvviTo tile records it in this test's files; the next test has its own. */
    @After
    public void forgetTheRecordFile() {
        // Both are cleared so the next test's HomeToonManager does not use this test's file or
        // ids.
        HomeToonManager.instance.dataFile = null;
        HomeToonManager.instance.savedIds = null;
    }

    private static View currentPage(ViewPager pager) {
        // The page in view is the child whose left edge equals the pager's scroll offset; if none
        // matches, the test fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    private static HistoryProject saveServerProject(long id, long editTime) {
        HistoryProject project = new HistoryProject(HomeToonItem.ToonType.ToonTypeServer, id);
        // Edit time sets the history order; aspect is fixed at 1.
        project.editTime = editTime;
        project.aspect = 1f;
        EffectManager.getInstance().saveHistory(project, false);
        EffectManager.getInstance().saveProject(new ProjectServer(id), false);
        return project;
    }
}
