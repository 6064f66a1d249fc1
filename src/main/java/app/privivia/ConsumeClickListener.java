package app.privivia;

import android.view.View;

/**
 * Takes taps on the editor's cover view and does nothing with them, so they stop there.
 */
public final class ConsumeClickListener implements View.OnClickListener {
    public static final ConsumeClickListener INSTANCE = new ConsumeClickListener();

    @Override
    public void onClick(View v) {
    }
}
