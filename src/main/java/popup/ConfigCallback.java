package popup;

import com.calvinia.cartoon.dialog.LoadingDialog;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

/**
 * A celebrity's source image has downloaded for an album: unless the user cancelled the loading
 * dialog, it closes and the celebrity opens (now with its file, so its detail page).
 */
public final class ConfigCallback implements ResultCallback<Boolean> {
    public final LoadingDialog dialog;
    public final ResultCallback<CelebsImageConfig> opener;
    public final CelebsImageConfig config;

    public ConfigCallback(LoadingDialog dialog, ResultCallback<CelebsImageConfig> opener, CelebsImageConfig config) {
        this.dialog = dialog;
        this.opener = opener;
        this.config = config;
    }

    @Override
    public void onCallback(Boolean loaded) {
        TaskExecutor.mainHandler.post(() -> {
            if (!dialog.isShowing()) return;
            dialog.dismiss();
            if (Boolean.TRUE.equals(loaded)) opener.onCallback(config);
        });
    }
}
