package util;

import android.os.Vibrator;

/** The vibrator service, looked up once, and the short tick the colour seek bar plays at 0. */
public class VibratorHolder {
    public static Vibrator vibrator;
    public static final long[] pattern = {0, 20};
}
