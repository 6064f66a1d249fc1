/*
 * Drives the edit-head result screen with a marked and a clean image path in its intent and a toon
 * item in the shared session. It then toggles the stored pro flag to check that coming back from
 * the purchase screen swaps to the clean path only once paid. Without a session toon item the
 * screen finishes at once. Every test leaves the session item null and the pro flag false for the
 * next one.
 */
package com.calvinia.cartoon.feature.edithead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.manager.AppSession;
import app.manager.ProUtils;
import app.prefs.PrefsManager;

/** The edit-head result: removing the mark goes through the purchase screen and, once paid, shows the clean picture. */
@RunWith(RobolectricTestRunner.class)
public class EditHeadResultActivityTest {
    @After
    public void tearDown() {
        AppSession.instance.toonItem = null;
        // The flag is written to preferences and then re-read through ProUtils.init; the test sets
        // it the same way, so both steps are needed to undo it.
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, false);
        ProUtils.init(App.context);
    }

    private ActivityController<EditHeadResultActivity> start() {
        Intent intent = new Intent(App.context, EditHeadResultActivity.class)
                .putExtra("imagePath", "/tmp/head_marked.jpg")
                .putExtra("noWatermarkResultPath", "/tmp/head_clean.jpg");
        return Robolectric.buildActivity(EditHeadResultActivity.class, intent).setup();
    }

    @Test
    public void removingTheMarkShowsTheCleanPictureOncePaid() {
        AppSession.instance.toonItem = new HomeToonItem();
        ActivityController<EditHeadResultActivity> controller = start();
        EditHeadResultActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.binding.ivRemoveWater.getVisibility());

        activity.onClickRemoveWatermark();
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());

        // Unpaid on return: still marked.
        controller.pause().resume();
        assertEquals("/tmp/head_marked.jpg", activity.imagePath);

        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, true);
        ProUtils.init(App.context);
        controller.pause().resume();
        // The swap to the clean picture is queued on the main looper, so the looper is drained
        // before the path and the button are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/tmp/head_clean.jpg", activity.imagePath);
        assertEquals(View.GONE, activity.binding.ivRemoveWater.getVisibility());
    }

    @Test
    public void withoutASessionTheScreenCloses() {
        // tearDown cleared the session toon item and this test sets none, so the screen closes
        // during setup.
        assertTrue(start().get().isFinishing());
    }
}
