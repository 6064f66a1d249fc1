/*
 * Checks ViewClickUtils.isFastClick per view: the first tap is not fast, an immediate repeat on
 * the same view is, and a tap on another view is unaffected. After the Robolectric clock moves 600
 * ms, the view counts as not fast again.
 */
package app.ui.click;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Save and share buttons ignore a second tap on the same view that comes too soon. */
@RunWith(RobolectricTestRunner.class)
public class ViewClickUtilsTest {

    @Test
    public void secondTapOnSameViewIsIgnoredUntilTheIntervalPasses() {
        View save = new View(RuntimeEnvironment.getApplication());
        View share = new View(RuntimeEnvironment.getApplication());

        assertFalse(ViewClickUtils.isFastClick(save));
        assertTrue(ViewClickUtils.isFastClick(save));
        // Tapping save does not mark share, so its first tap is still not fast.
        assertFalse(ViewClickUtils.isFastClick(share));

        // share was last tapped before this advance, so the interval must be at most 600 ms for
        // the next assertion to hold.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertFalse(ViewClickUtils.isFastClick(share));
    }
}
