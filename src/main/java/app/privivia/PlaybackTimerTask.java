/*
 * Advances the preview clock on the Timer's thread while playback is on and the surface is ready,
 * then asks the surface to render a frame.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import java.util.TimerTask;

public class PlaybackTimerTask extends TimerTask {
    public final PriviViaActivity activity;

    public PlaybackTimerTask(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override
    public void run() {
        PriviViaActivity activity = this.activity;
        if (activity.playing && activity.surfaceReady) {
            // 41666 µs is about a 24th of a second. The modulo wraps at the template length: with
            // time 2 s, 1,999,968 plus 41,666 gives 2,041,634, which wraps to 41,634.
            activity.playTimeUs += 41666L;
            activity.playTimeUs %= activity.template.time * 1000000.0f;
            activity.binding.surfaceView.requestRender();
        }
    }
}
