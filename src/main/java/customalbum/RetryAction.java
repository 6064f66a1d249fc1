package customalbum;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.callback.ResultCallback;

/**
 * Retry in an album's no-network dialog: opens the same celebrity again.
 */
public final class RetryAction implements Runnable {
    public final ResultCallback<CelebsImageConfig> opener;
    public final CelebsImageConfig config;

    public RetryAction(ResultCallback<CelebsImageConfig> opener, CelebsImageConfig config) {
        this.opener = opener;
        this.config = config;
    }

    @Override
    public void run() {
        opener.onCallback(config);
    }
}
