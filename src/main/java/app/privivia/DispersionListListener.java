/*
 * Holds the activity for the dispersion list adapter. The class declares no overrides, so the
 * adapter's Listener gets no behaviour from here.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;

public class DispersionListListener implements DispersionListAdapter.Listener {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;

    public DispersionListListener(PriviViaActivity activity) {
        this.activity = activity;
    }
}
