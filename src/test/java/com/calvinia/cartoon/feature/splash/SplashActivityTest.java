/*
 * Builds the launcher, releases its latch and waits for the privacy dialog, then presses confirm
 * or cancel on it. Confirm must start MainActivity and finish the splash; cancel must finish it
 * without starting anything. waitFor pumps the main looper with short sleeps until a condition
 * holds.
 */
package com.calvinia.cartoon.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The launcher: after the splash, the first-run privacy dialog; agreeing reaches the home screen, declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingReachesTheHomeScreen() throws Exception {
        SplashActivity activity = privacyDialogShown();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // peek leaves the started intent in place, so the get on the next line still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        SplashActivity activity = privacyDialogShown();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the splash at once, with no wait and no further screen.
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Shared by both tests; it returns only after asserting that the dialog is showing.
     */
    static SplashActivity privacyDialogShown() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash clip has ended.
        activity.latch.countDown();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return activity;
    }

    /**
     * At most 500 rounds of idle plus 10 ms sleep (about 5 s). It returns silently on timeout, so
     * callers assert afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
