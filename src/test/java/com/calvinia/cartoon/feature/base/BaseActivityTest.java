/*
 * Checks two BaseActivity helpers by building a small subclass screen. adaptTopBar must push one
 * bar down by a top margin and another by top padding, each equal to the platform's status bar
 * height. isActivityInStack must find a started screen's class but not one that was never started.
 */
package com.calvinia.cartoon.feature.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen laid out like the app's: a top bar moved below the status bar in onCreate. */
    public static class TopBarActivity extends BaseActivity {
        /**
         * These bars are kept as fields so the test can read their layout params and padding after
         * setup.
         */
        View topBar;
        View paddedBar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            topBar = new View(this);
            paddedBar = new View(this);
            root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            root.addView(paddedBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            setContentView(root);
            // The one-argument call is expected to set a top margin, and the call with true a top
            // padding; the test checks each of them.
            adaptTopBar(topBar);
            adaptTopBar(paddedBar, true);
        }
    }

    @Test
    public void topBarIsMovedBelowTheStatusBar() {
        TopBarActivity activity = Robolectric.buildActivity(TopBarActivity.class).setup().get();
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // This guards against a zero height, which would let both equality checks pass even if
        // adaptTopBar changed nothing.
        assertTrue(statusBar > 0);
        assertEquals(statusBar, ((ViewGroup.MarginLayoutParams) activity.topBar.getLayoutParams()).topMargin);
        assertEquals(statusBar, activity.paddedBar.getPaddingTop());
    }

    @Test
    public void openScreensAreFoundInTheStack() {
        TopBarActivity activity = Robolectric.buildActivity(TopBarActivity.class).setup().get();
        assertTrue(activity.isActivityInStack(TopBarActivity.class));
        // OtherActivity is never built, so it must not be found in the stack.
        assertFalse(activity.isActivityInStack(OtherActivity.class));
    }

    public static class OtherActivity extends BaseActivity {
    }
}
