/*
 * Runnable that starts processing one feature for one image: it stores the image path in the
 * feature's params, then asks FeatureManager to download the feature with a FeatureUpdateListener
 * that carries the same activity, path and feature on to the composing step.
 */
package app.feature.callback;

import feature.process.FeatureManager;

import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.test.TestFeatureActivity;

import java.util.Objects;

public final class FeatureStartTask implements Runnable {
    public final TestFeatureActivity activity;
    public final Feature feature;

    public final String imagePath;

    public FeatureStartTask(TestFeatureActivity activity, Feature feature, String imagePath) {
        this.activity = activity;
        this.feature = feature;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        TestFeatureActivity activity = this.activity;
        Feature feature = this.feature;
        String imagePath = this.imagePath;
        // Fails fast on a null activity before the shared feature object is changed.
        Objects.requireNonNull(activity);
        feature.params.userImagePath = imagePath;
        //请求特效数据，完成后回调FeatureUpdateListener
        FeatureManager.getInstance().downloadFeature(feature, new FeatureUpdateListener(activity, imagePath, feature));
    }
}
