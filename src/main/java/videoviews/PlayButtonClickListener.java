package videoviews;

import android.view.View;
import android.widget.ImageView;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

/**
 * The play button of a PlainVideoView: pauses while playing, plays otherwise, and shows the
 * button selected while playing.
 */
public class PlayButtonClickListener implements View.OnClickListener {
    public final PlainVideoView view;
    public final ImageView button;
    public final int index;

    public PlayButtonClickListener(PlainVideoView view, ImageView button, int index) {
        this.view = view;
        this.button = button;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        boolean playing = view.player != null && view.player.isPlaying();
        if (playing) {
            view.pause();
        } else {
            view.play();
        }
        button.setSelected(!playing);
    }
}
