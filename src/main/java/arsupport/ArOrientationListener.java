/*
 * Follows how the phone is held and keeps the AR camera's display rotation (0, 90, 180 or 270
 * degrees, the nearest quarter turn), which sets a recording's orientation and size.
 */
package arsupport;

import android.content.Context;
import android.view.OrientationEventListener;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class ArOrientationListener extends OrientationEventListener {
    public final ArEditActivity activity;

    public ArOrientationListener(Context context, ArEditActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        activity.displayRotation = (orientation + 45) / 90 % 4 * 90;
    }
}
