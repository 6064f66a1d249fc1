/*
 * Each press builds a new CutoutTutorialDialog on the menu's activity and shows it; no earlier
 * dialog is reused.
 */
package app.editlocal.eraser;

import android.view.View;

import app.cartoon.core.dialog.CutoutTutorialDialog;

/**
 * The guide button: shows the cut-out tutorial again.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final EraserEditLocalMenu menu;

    public GuideClickListener(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        new CutoutTutorialDialog(menu.activity).show();
    }
}
