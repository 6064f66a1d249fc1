/*
 * Carries a TestFeatureActivity and an image path as a TestFeatureAdapter item-click listener;
 * both are fixed at construction.
 */
package app.feature.callback;

import com.garviria.picsfeature.test.TestFeatureActivity;
import com.garviria.picsfeature.test.TestFeatureAdapter;

public final class AdapterClickListener implements TestFeatureAdapter.OnItemClickListener {
    public final TestFeatureActivity activity;
    public final String path;

    public AdapterClickListener(TestFeatureActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
