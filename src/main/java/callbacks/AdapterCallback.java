package callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;

import app.callback.ResultCallback;

/**
 * A celebrity image tapped in the custom-model album (in the grid or the recent row): its detail
 * page opens.
 */
public final class AdapterCallback implements ResultCallback<CelebsImageConfig> {
    public final CustomModelAlbumActivity activity;

    public AdapterCallback(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(CelebsImageConfig config) {
        activity.openCelebsDetail(config);
    }
}
