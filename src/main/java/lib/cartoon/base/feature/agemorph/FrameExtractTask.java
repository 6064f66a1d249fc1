package lib.cartoon.base.feature.agemorph;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.calvinia.cartoon.feature.agemorph.AgeMorphResultActivity;

/**
 * Takes the video's first frame from the retriever and shows it in the result screen's picture
 * until the player draws.
 * It releases the retriever once the frame is read.
 */
public class FrameExtractTask implements Runnable {
    public final AgeMorphResultActivity activity;
    public final MediaMetadataRetriever retriever;

    public FrameExtractTask(AgeMorphResultActivity activity, MediaMetadataRetriever retriever) {
        this.activity = activity;
        this.retriever = retriever;
    }

    @Override
    public void run() {
        Bitmap frame;
        try {
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
        if (frame != null) {
            activity.runOnUiThread(() -> activity.binding.ivShow.setImageBitmap(frame));
        }
    }
}
