/*
 * Timer tick for the result animation: while the surface is ready and playing, it moves the play
 * time forward by one 24-fps frame and asks the surface to redraw.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import java.util.TimerTask;

public class PlaybackTimerTask extends TimerTask {
    /**
     * 1s 对应 1000000us, 这里1s播放24帧
     */
    private static final long REAL_TIME_US_PER_FRAME = 1000000L / 24;

    public final PersonalityResultActivity activity;

    public PlaybackTimerTask(PersonalityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.surfaceReady && activity.playing) {
            // Each step adds 41666 us because of integer division. For example, 5,999,904 + 41,666
            // = 6,041,570, which the modulo wraps to 41,570.
            activity.playTimeUs += REAL_TIME_US_PER_FRAME;
            activity.playTimeUs %= 6000000L; // 播放时间在6秒处循环
            activity.binding.surfaceView.requestRender();
        }
    }
}
