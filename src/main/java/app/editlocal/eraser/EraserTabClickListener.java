package app.editlocal.eraser;

import android.view.View;
import android.widget.ImageView;

/**
 * A tab of the eraser menu: Eraser makes strokes erase (mode 0), Restore bring the picture back
 * (mode 1).
 */
public final class EraserTabClickListener implements View.OnClickListener {
    public final EraserEditLocalMenu menu;
    public final ImageView tab;
    public final int mode;

    public EraserTabClickListener(EraserEditLocalMenu menu, ImageView tab, int mode) {
        this.menu = menu;
        this.tab = tab;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        menu.selectTab(tab);
        menu.setMode(mode);
    }
}
