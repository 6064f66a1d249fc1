/*
 * The AR camera's canvas-ratio panel: the ratio icon (0) shows or hides the panel, a tap on the
 * preview (1) hides it.
 */
package arsupport;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class ArEditClickListener implements View.OnClickListener {
    public final ArEditActivity activity;
    public final int action;

    public ArEditClickListener(ArEditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        View panel = activity.binding.llProportion;
        boolean show = action == 0 && panel.getVisibility() != View.VISIBLE;
        panel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
