/*
 * Saves a ProjectAnimate with id 42, a 300x400 project with no layers and a one-second animate
 * item. It polls up to 20 s for the save callback, then checks the MP4 file it reports and the
 * path recorded in the project.
 */
package com.calvinia.cartoon.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saving an animate project: the MP4 export through the project's render layer. */
@RunWith(RobolectricTestRunner.class)
public class ProjectAnimateExportTest {
    /**
     * volatile because the callback may run on another thread while the test thread polls.
     */
    private volatile String savedPath;

    @Test
    public void saveMp4WritesTheVideoAndRecordsItInTheProject() throws Exception {
        ProjectAnimate projectAnimate = new ProjectAnimate(42);
        projectAnimate.animateItem = new AnimateItem();
        projectAnimate.animateItem.time = 1;
        projectAnimate.project = new Project();
        projectAnimate.project.width = 300;
        projectAnimate.project.height = 400;
        projectAnimate.project.layers = new ArrayList<>();

        projectAnimate.save((path, ok) -> savedPath = path);
        long deadline = System.currentTimeMillis() + 20000;
        while (savedPath == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }

        // The reported path is a URI string, so its path part names the written file.
        assertTrue(new File(Uri.parse(savedPath).getPath()).length() > 0);
        assertTrue(savedPath.endsWith(".mp4"));
        assertEquals(savedPath, projectAnimate.resultPathMp4);
        // The info file for id 42 must exist after the save.
        assertTrue(new File(projectAnimate.getInfoPath(42)).exists());
    }
}
