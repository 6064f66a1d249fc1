package albumui;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.feature.randomtp.RandomTpAlbumActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.prefs.PrefsManager;
import customalbum.FaceCallback;
import app.util.TaskExecutor;
import util.FaceMixAlbumCache;

/**
 * Three callbacks of the random-template album: a pull to refresh (Face tab) reads the device's
 * photos again and goes on with the face scan; an answered questionnaire shows the thank-you pop;
 * the celebs page's first refresh click is remembered, so the refresh tip may show from then on.
 */
public final class AlbumCallback implements OnRefreshListener, CelebsQuestionnaireDialog.Callback, Runnable {
    public final RandomTpAlbumActivity activity;

    public AlbumCallback(RandomTpAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        TaskExecutor.executor.execute(() -> {
            activity.allItems = FaceMixAlbumCache.loadImages(activity);
            FaceMixAlbumCache.scan(new FaceCallback(activity.binding, activity::showItems));
        });
    }

    @Override
    public void onSubmit() {
        activity.showTips(true);
    }

    @Override
    public void run() {
        PrefsManager.getInstance().store.putBoolean("isFirstClickRefreshKeyword", false);
        activity.firstClickRefresh = false;
        activity.updateRefreshTip();
    }
}
