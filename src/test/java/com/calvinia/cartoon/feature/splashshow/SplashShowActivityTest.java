/*
 * Stores an unpaid state, builds the intro screen and releases its latch, then pumps the main
 * looper until the start button is visible. Pressing the button must open the purchase screen with
 * source type 9 and finish the intro.
 */
package com.calvinia.cartoon.feature.splashshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.manager.ProUtils;
import app.prefs.PrefsManager;

/** The intro shows its start button once the video has played (or after 3 s); start opens the purchase screen for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class SplashShowActivityTest {

    @Test
    public void startButtonOpensPurchaseScreen() throws Exception {
        // Unpaid, whatever an earlier test in this JVM stored.
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        // init runs after the flag is written, so it reads the unpaid state.
        ProUtils.init(RuntimeEnvironment.getApplication());
        ActivityController<SplashShowActivity> controller = Robolectric.buildActivity(SplashShowActivity.class).setup();
        SplashShowActivity activity = controller.get();
        activity.latch.countDown();
        // Waits up to 50 rounds of 20 ms (about 1 s) for the button to become visible.
        for (int i = 0; i < 50 && activity.views.tvSkip.getVisibility() != View.VISIBLE; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.views.tvSkip.getVisibility());

        activity.views.tvSkip.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        // Default 0, so a missing extra fails the check.
        assertEquals(9, next.getIntExtra("sourceFromType", 0));
        assertTrue(activity.isFinishing());
    }
}
