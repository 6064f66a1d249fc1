package customalbum;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.feature.custommodel.CustomModelAlbumActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util.TaskExecutor;
import util.FaceMixAlbumCache;

/**
 * The custom-model album's pull to refresh (on the Face tab only): the device's photos are read
 * again and the face scan goes on over new ones. As the questionnaire's callback, an answer sent
 * shows the thank-you pop.
 */
public final class AlbumListener implements OnRefreshListener, CelebsQuestionnaireDialog.Callback {
    public final CustomModelAlbumActivity activity;

    public AlbumListener(CustomModelAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        TaskExecutor.executor.execute(() -> {
            activity.allItems = FaceMixAlbumCache.loadImages(activity);
            FaceMixAlbumCache.scan(new FaceCallback(activity.binding, activity::showFileItems));
        });
    }

    @Override
    public void onSubmit() {
        activity.setMaskVisible(true);
    }
}
