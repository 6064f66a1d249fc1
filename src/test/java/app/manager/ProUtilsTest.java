package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsManager;

/** Without a purchase the user is unpaid, and the remote switch that lets pro items through is off. */
@RunWith(RobolectricTestRunner.class)
public class ProUtilsTest {

    @Test
    public void unpaidUntilAPurchaseIsStored() {
        ProUtils.init(RuntimeEnvironment.getApplication());
        assertFalse(ProUtils.isPro());
        assertEquals(0, PrefsManager.getInstance().getProState());

        // Only the purchase flow stores this; here the test plays that part.
        PrefsManager.getInstance().store.putBoolean(ProUtils.KEY_PRO, true);
        ProUtils.init(RuntimeEnvironment.getApplication());
        assertTrue(ProUtils.isPro());
    }
}
