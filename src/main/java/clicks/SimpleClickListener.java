package clicks;

import android.view.View;

/**
 * A click listener that does nothing: it makes a view take its clicks. The index is the merged
 * lambda's; index 1 is the no-op.
 */
public class SimpleClickListener implements View.OnClickListener {
    public final int index;

    public SimpleClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
    }
}
