package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.manager.AppSession;
import app.manager.ProUtils;
import app.prefs.PrefsManager;
import app.repository.DispersionRepository;
import app.repository.SaberRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The animate editor opens with the upload's project, applies its presets and saves a video file. */
@RunWith(RobolectricTestRunner.class)
public class PriviViaActivityTest {
    @Test
    public void editorOpensWithTheProjectAndSaveWritesTheFile() throws Exception {
        Project project = new Project();
        project.id = 7;
        project.width = 300;
        project.height = 400;
        project.layers = new ArrayList<>();
        // The home route keeps the chosen animate template in the session.
        AppSession.instance.animateItem = new AnimateItem();
        AppSession.instance.animateItem.time = 1;
        AppSession.instance.setToonItem(new HomeToonItem());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriviViaActivity.class)
                .putExtra("project", project);
        PriviViaActivity activity = Robolectric.buildActivity(PriviViaActivity.class, intent).setup().get();
        assertEquals(7, activity.projectAnimate.project.id);

        activity.findViewById(R.id.iv_save).performClick();
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.savedPath == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(Uri.parse(activity.savedPath).getPath()).length() > 0);
    }

    @Test
    public void dispersionAndSaberPresetsReachTheProjectAndRenderer() {
        Project project = new Project();
        project.id = 8;
        project.width = 300;
        project.height = 400;
        project.layers = new ArrayList<>();
        List<Dispersion> dispersions = DispersionRepository.getInstance().getDispersions();
        List<SaberInfo> sabers = SaberRepository.getInstance().getSabers();
        AnimateItem template = new AnimateItem();
        template.dispersionBean = new Dispersion(dispersions.get(1));
        template.saberParamBean = sabers.get(0).saberParamBean.clone();
        AppSession.instance.animateItem = template;
        AppSession.instance.setToonItem(new HomeToonItem());
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        ProUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriviViaActivity.class)
                .putExtra("project", project);
        PriviViaActivity activity = Robolectric.buildActivity(PriviViaActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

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
        assertEquals(Color.RED, activity.renderer.saberParam.body.getDiffuseColor());
        assertEquals(0, activity.binding.sbSaberHue.getProgress());
        activity.binding.sbSaberHue.setProgress(50);
        assertEquals(Color.CYAN, activity.renderer.saberParam.body.getDiffuseColor());
    }
}
