/*
 * Opens the double face pick on a shared test photo, waits until the background face detection has
 * filled faceInfos, then checks that the photo is shown, that one face was found and that the
 * outline view is ready to draw. It then taps the centre of that face's outline on the touch layer
 * and checks that the tap selected the face everywhere: in the activity's selectedFace and
 * selectedFaceIndex, and in the outline view's selectedBeans.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.face.detect.bean.FaceInfoBean;
import app.manager.AppSession;

/** The double face pick shows the photo, outlines the face the detector finds, and a tap chooses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleFaceRecognitionActivityTest {

    @Test
    public void theFoundFaceIsOutlinedAndATapChoosesIt() throws Exception {
        AppSession.instance.startSession();
        Intent intent = new Intent().putExtra("imagePath", FaceRecognitionActivityTest.photo(true));
        DoubleFaceRecognitionActivity activity = Robolectric.buildActivity(DoubleFaceRecognitionActivity.class, intent).setup().get();
        // Up to 200 rounds of 25 ms, about five seconds, with each round idling the main looper so
        // results posted from detection are handled.
        for (int i = 0; i < 200 && activity.faceInfos == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.binding.imageView.getDrawable());
        assertEquals(1, activity.faceInfos.size());
        assertTrue(activity.binding.faceRectView.canDraw);

        FaceRecognitionSelectRectView rects = activity.binding.faceRectView;
        RectF face = (RectF) rects.faceRects.get(0);
        // faceRects are stored without the view's offsets. Adding offsetX and offsetY puts the tap
        // inside the outline as it is drawn.
        float x = face.centerX() + rects.offsetX;
        float y = face.centerY() + rects.offsetY;
        long now = SystemClock.uptimeMillis();
        activity.binding.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make one tap.
        activity.binding.touchView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        FaceInfoBean chosen = activity.faceInfos.get(0);
        assertSame(chosen, activity.selectedFace);
        assertEquals(0, activity.selectedFaceIndex);
        assertTrue(rects.selectedBeans.contains(chosen));
    }
}
