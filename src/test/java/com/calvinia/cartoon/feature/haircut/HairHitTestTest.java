/*
 * Builds a hair render view over a 100 by 100 project with one movable 40 by 40 layer at (20, 20).
 * It renders two frames, with touches inside and outside that layer. It then checks the inside
 * flags and the corners that the position listener receives.
 */
package com.calvinia.cartoon.feature.haircut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;

import app.cartoon.core.feature.haircut.PositionUpdater;
import app.haircut.render.FrameRenderer;
import app.manager.AppSession;

import com.calvinia.cartoon.feature.haircut.render.HairFeatureRenderView;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The hair frame renderer lays the movable layer out, hit-tests a touch and reports its corners. */
@RunWith(RobolectricTestRunner.class)
public class HairHitTestTest {

    @Test
    public void aTouchOnTheHairLayerIsInsideAndOneBesideItIsNot() {
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeHair;
        AppSession.instance.setToonItem(item);
        HairFeatureRenderView view = new HairFeatureRenderView(RuntimeEnvironment.getApplication(), null);
        Project project = new Project(100, 100);
        Layer hair = new Layer();
        hair.x = 20;
        hair.y = 20;
        hair.width = 40;
        hair.height = 40;
        hair.canMove = true;
        project.addLayer(hair);
        view.renderState.project = project;
        List<Boolean> hits = new ArrayList<>();
        List<float[]> corners = new ArrayList<>();
        // Records each report in call order; the cast makes PositionUpdater the lambda's type.
        view.renderState.positionListener = (PositionUpdater) (inside, pos) -> {
            hits.add(inside);
            corners.add(pos);
        };
        FrameRenderer renderer = new FrameRenderer(view);

        // (30, 30) lies within x and y 20 to 60; (80, 80) lies beyond it.
        view.renderState.touchPoint = new PointF(30, 30);
        renderer.render(100, 100);
        view.renderState.touchPoint = new PointF(80, 80);
        renderer.render(100, 100);
        // Runs anything the renderer posted to the main thread before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true, false), hits);
        // Corner pairs in order: (left, y + height), (right, y + height), (left, y), (right, y),
        // with left 20, right 60, y 20 and height 40.
        assertArrayEquals(new float[] {20, 60, 60, 60, 20, 20, 60, 20}, corners.get(0), 0.01f);
    }
}
