package com.calvinia.cartoon.feature.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArEditActivityTest {

    @Test
    public void capturedPhotoReachesResultWithItsPath() throws Exception {
        ArEditActivity activity = Robolectric.buildActivity(ArEditActivity.class).setup().get();
        activity.findViewById(R.id.tv_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_start).performClick();
        // the GL thread's callbacks, as the surface would call them
        activity.onSurfaceChanged(null, 72, 128);
        activity.onDrawFrame(null);
        ArTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calvinia.cartoon.feature.ar.ArResultActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("resultType", -1));
        assertEquals(activity.photoPath, next.getStringExtra("arResultPath"));
        assertTrue(new File(activity.photoPath).length() > 0);
    }

    @Test
    public void recordTimerStopsAtItsLimitAndHandsVideoOn() throws Exception {
        ArEditActivity activity = Robolectric.buildActivity(ArEditActivity.class).setup().get();
        // what onSurfaceCreated does for the camera once the GL surface exists
        activity.bindCamera();
        ArTestSupport.idleUntil(() -> activity.videoCapture != null);
        activity.findViewById(R.id.iv_start).performClick();
        activity.recordSeconds = 145;
        ArTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(0, activity.recordSeconds);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.videoPath, next.getStringExtra("captureVideoPath"));
        assertEquals(2, next.getIntExtra("effectMode", -1));
    }
}
