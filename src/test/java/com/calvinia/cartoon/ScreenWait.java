package com.calvinia.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.dialog.ConfirmDialog;

import org.robolectric.shadows.ShadowDialog;

/** Waits, idling the main looper, for the next screen an upload opens or for its error dialog. */
public final class ScreenWait {

    /** The next screen the activity starts (a permission request is skipped), or null after 15 s. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null;
            }
            Thread.sleep(50);
        }
        return next;
    }

    /** The confirm dialog shown last, or null when none shows within 10 s. */
    public static ConfirmDialog confirmDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof ConfirmDialog) {
                return (ConfirmDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(50);
        }
        return null;
    }
}
