package facemix;

import com.calvinia.cartoon.feature.facebreeder.FaceMixAlbumActivity;

/**
 * The screen that holds a FaceMixAlbumView: the view's pick sets its selection and runs the mix
 * task on it.
 */
public final class FaceMixHost {
    public final FaceMixAlbumActivity activity;

    public FaceMixHost(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }
}
