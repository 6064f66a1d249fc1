package customalbum;

import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

/**
 * Hides the custom-model album's questionnaire pop and its click mask (3 s after it showed).
 */
public final class MaskTask implements Runnable {
    public final CustomModelAlbumActivity activity;

    public MaskTask(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setMaskVisible(false);
    }
}
