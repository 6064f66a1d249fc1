/*
 * Download listener that reacts only to the SUCCESS state: progress and other states are ignored.
 * On success it starts a FeatureTask for the stored image and feature, whose result goes to a
 * LayerComposer bound to this listener, through which the composer reaches the activity.
 */
package app.feature.callback;

import feature.process.ComposeResultCallback;
import feature.process.FeatureManager;
import feature.process.FeatureTask;

import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.test.TestFeatureActivity;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import java.util.Objects;

public class FeatureUpdateListener implements DownloadManager.DownloadListener {
    public final TestFeatureActivity activity;
    public final String imagePath;
    public final Feature feature;

    public FeatureUpdateListener(TestFeatureActivity activity, String imagePath, Feature feature) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.feature = feature;
    }

    @Override
    public void update(String id, long total, long cur, DownloadState state) {
        // Each SUCCESS call starts its own FeatureTask.
        if (state == DownloadState.SUCCESS) {
            FeatureManager manager = FeatureManager.getInstance();
            String imagePath = this.imagePath;
            Feature feature = this.feature;
            LayerComposer callback = new LayerComposer(this);
            Objects.requireNonNull(manager);
            //绑定一个新的特效任务
            new FeatureTask(imagePath, feature, new ComposeResultCallback(callback)).runFeature();
        }
    }
}
