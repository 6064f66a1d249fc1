/*
 * Drives the overlay service through Robolectric: it creates the service, then sends two
 * broadcasts on one action. After the first, it checks the text of the singleton manager's message
 * view. After the second, it checks that the service stopped itself.
 */
package com.prilaren.googleanalysis.debug.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import floatview.FloatViewManager;

/** The analytics overlay shows the line a broadcast carries, and a stop broadcast ends the service. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewServiceTest {

    @Test
    public void aBroadcastLineShowsAndStopEndsTheService() {
        FloatViewService service = Robolectric.buildService(FloatViewService.class).create().get();
        FloatViewManager manager = FloatViewManager.getInstance();

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("action_float_service_op").putExtra("display", "logSave"));
        // Broadcast receivers run on the main looper, so without idling it the message view would
        // still hold its old text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("logSave", manager.messageView.getText().toString());

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("action_float_service_op").putExtra("stop", true));
        shadowOf(Looper.getMainLooper()).idle();
        // This passes only if the service called stopSelf; an outside stopService would not
        // satisfy it.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
