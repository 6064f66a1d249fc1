/*
 * Opens the result page with a server-type toon item in AppSession and an image path that points
 * at no file. One test follows the home and one-more buttons to their screens. The other steps the
 * clock until the rate dialog appears, then calls showRateUsDialog directly to check that it asks
 * on the first and third result and not again once rated.
 */
package com.calvinia.cartoon.feature.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.app.core.dialog.RateDialog;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.manager.AppSession;

/** The result page: home and one-more buttons, and when the rate dialog asks. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Before
    public void setUp() {
        HomeToonItem item = new HomeToonItem();
        item.type = HomeToonItem.ToonType.ToonTypeServer;
        AppSession.instance.setToonItem(item);
    }

    ResultActivity start() {
        // The image file does not exist; only the buttons and the rate dialog are exercised.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("imagePath", "/nowhere/result.png");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void homeAndOneMoreButtons() {
        ResultActivity activity = start();
        activity.binding.ivHome.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Idling here lets work posted by the home click run before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rlOneMore.performClick();
        Intent oneMore = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), oneMore.getComponent().getClassName());
        // The album is reopened with CLEAR_TOP rather than stacked on top of the result.
        assertTrue((oneMore.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theRateDialogAsksOnTheFirstAndThirdResultUntilRated() throws Exception {
        ResultActivity activity = start();
        // The first result page asks after a moment.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof RateDialog && first.isShowing());
        first.findViewById(R.id.tv_secondary).performClick();

        // Reset clears the recorded latest dialog, so a null afterwards means no new dialog was
        // shown.
        ShadowDialog.reset();
        // Second result: nothing is shown. Third result: the dialog asks again.
        activity.showRateUsDialog();
        assertNull(ShadowDialog.getLatestDialog());
        activity.showRateUsDialog();
        RateDialog third = (RateDialog) ShadowDialog.getLatestDialog();
        // A rating of 2 followed by the rate button closes the dialog, and the next call shows
        // nothing.
        third.rating = 2;
        third.findViewById(R.id.tv_rate).performClick();
        assertFalse(third.isShowing());

        ShadowDialog.reset();
        activity.showRateUsDialog();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
