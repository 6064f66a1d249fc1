package common;

import android.view.View;

/**
 * Takes a click on a view (an album's tip text) and does nothing with it.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
