package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.cn.R;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;

import app.manager.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The animate editor opens with the upload's project and saves it as a video file. */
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
}
