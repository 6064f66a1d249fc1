package click;

import android.view.View;

/**
 * Closes a tip (the album's permission tip) when it is tapped.
 */
public final class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
