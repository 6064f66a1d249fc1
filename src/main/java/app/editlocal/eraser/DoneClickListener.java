package app.editlocal.eraser;

import android.view.View;

/**
 * Done: leaves the eraser the way back does, keeping the edit.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final EraserEditLocalMenu menu;

    public DoneClickListener(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        menu.activity.onBackPressed();
    }
}
