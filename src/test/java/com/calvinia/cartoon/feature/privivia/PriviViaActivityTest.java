package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calvinia.cartoon.feature.album.AlbumActivityTest.waitFor;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.manager.ProUtils;
import app.prefs.PrefsManager;
import app.repository.DispersionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The animate editor, reached from the home animate tile, applies its presets and saves a video file. */
@RunWith(RobolectricTestRunner.class)
public class PriviViaActivityTest {
    @Test
    public void editorOpensWithTheProjectAndSaveWritesTheFile() throws Exception {
        PriviViaActivity activity = openFromHomeTile(7);
        assertEquals(7, activity.projectAnimate.project.id);
        // The save draws the template's (blue) saber, as the preview does.
        assertEquals(Color.BLUE, activity.projectAnimate.saberParamBean.body.getDiffuseColor());

        activity.findViewById(R.id.iv_save).performClick();
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.savedPath == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(Uri.parse(activity.savedPath).getPath()).length() > 0);
    }

    @Test
    public void dispersionAndSaberPresetsReachTheProjectAndRenderer() throws Exception {
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        ProUtils.init(RuntimeEnvironment.getApplication());
        List<Dispersion> dispersions = DispersionRepository.getInstance().getDispersions();
        PriviViaActivity activity = openFromHomeTile(8);
        // The shipped template carries a dispersion and a saber, so both panels show.
        assertEquals(View.VISIBLE, activity.binding.dispersionPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.saberPanel.getVisibility());

        // A free preset of another shape goes to the project and, on the render thread, the renderer.
        RecyclerView list = activity.binding.rvDispersion;
        list.getChildAt(3).performClick();
        assertEquals(dispersions.get(3).shape, activity.projectAnimate.dispersionInfo.shape);
        Shadows.shadowOf(activity.binding.surfaceView.renderHandler.getLooper()).idle();
        assertEquals(dispersions.get(3).shape, activity.renderer.dispersionFilter.current.shape);
        // A second tap opens the adjust panel; motion mode is kept by apply, which closes the panel.
        list.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, activity.binding.adjustPanel.getVisibility());
        activity.binding.tvMotionMode.performClick();
        activity.binding.ivDispersionApply.performClick();
        assertEquals(1, activity.projectAnimate.dispersionInfo.mode);
        assertEquals(View.GONE, activity.binding.dispersionPanel.getVisibility());
        // A paid preset opens the purchase screen for a user who has not paid.
        list.getChildAt(4).performClick();
        assertEquals(PurchaseActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The template's blue saber (hue 240) shows as progress 66; the red preset as 0, and
        // progress 50 turns it to hue 180.
        assertEquals(66, activity.binding.sbSaberHue.getProgress());
        activity.binding.rvSaber.getChildAt(1).performClick();
        assertEquals(Color.RED, activity.renderer.saberParams.body.getDiffuseColor());
        assertEquals(0, activity.binding.sbSaberHue.getProgress());
        activity.binding.sbSaberHue.setProgress(50);
        // The preview's next frame draws the saber over the picture in the chosen colour.
        showSurface(activity);
        assertEquals(Color.CYAN, activity.renderer.saberBean.getParams().body.getDiffuseColor());
        assertTrue(activity.renderer.saberBean.bodyMesh.getIndexCount() > 0);
    }

    /** Home → the shipped animate tile (the album opens), then the editor with the upload's project. */
    private static PriviViaActivity openFromHomeTile(int projectId) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.homePage.toonAdapter.dataList.size() == 19);
        // The animate tile (data index 4) sits after one ad slot, at grid position 5.
        RecyclerView grid = home.binding.rvToon;
        grid.measure(1080, 20000);
        grid.layout(0, 0, 1080, 20000);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(AlbumActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Project project = new Project();
        project.id = projectId;
        project.width = 300;
        project.height = 400;
        project.layers = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriviViaActivity.class)
                .putExtra("project", project);
        PriviViaActivity activity = Robolectric.buildActivity(PriviViaActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The preview surface appears and draws a frame on the render thread. */
    private static void showSurface(PriviViaActivity activity) {
        RenderSurfaceView view = activity.binding.surfaceView;
        SurfaceHolder holder = view.getHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder withSurface = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                PriviViaActivityTest.class.getClassLoader(), new Class[]{SurfaceHolder.class},
                (p, m, a) -> m.getName().equals("getSurface") ? surface : m.invoke(holder, a));
        view.surfaceCreated(withSurface);
        view.surfaceChanged(withSurface, 0, 300, 400);
        Shadows.shadowOf(view.renderHandler.getLooper()).idle();
    }
}
