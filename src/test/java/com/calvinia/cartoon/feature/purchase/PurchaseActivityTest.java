/*
 * Checks that the purchase screen keeps its sourceFromType extra, stays open after a buy tap, and
 * on close finishes with RESULT_CANCELED and a result whose hasGetReward flag is false.
 */
package com.calvinia.cartoon.feature.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Test
    public void buyingThenClosingReturnsNotPurchased() {
        Intent intent = new Intent().putExtra("sourceFromType", 5);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        assertEquals(5, activity.sourceFromType);

        activity.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the buy tap and a drained looper, the screen must still be open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // Default true, so a missing extra fails the check as well as a true one.
        assertFalse(shadow.getResultIntent().getBooleanExtra("hasGetReward", true));
    }
}
