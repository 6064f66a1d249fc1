/*
 * Rates the device for the AR camera: level 2 runs the live face effect, level 1 (low-end) does
 * not and gets its own analytics events. The rating comes from the device's total memory.
 */
package manager;

import android.app.ActivityManager;
import android.content.Context;

import com.calvinia.cartoon.App;

public final class DeviceLevelManager {
    public static final DeviceLevelManager instance = new DeviceLevelManager();

    /** Devices with less total memory than this are low-end. */
    private static final long HIGH_END_MEMORY = 4L * 1024 * 1024 * 1024;

    private int level;

    public int getLevel() {
        if (level == 0) {
            ActivityManager am = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            level = info.totalMem >= HIGH_END_MEMORY ? 2 : 1;
        }
        return level;
    }

    public boolean isLowEnd() {
        return getLevel() == 1;
    }
}
