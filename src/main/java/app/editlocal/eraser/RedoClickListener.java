/*
 * Moves the top segment from the redo stack to the undo stack and tells the listener for its kind,
 * 1 or 2. A segment of any other kind moves without a callback.
 */
package app.editlocal.eraser;

import android.view.View;

import app.editlocal.upload.helper.EraserHelper;
import c.l.a.n.f.k0.segment.Segment;

/**
 * Redoes the last undone stroke: it goes back on the undo stack and its listener shows its mask.
 */
public final class RedoClickListener implements View.OnClickListener {
    public final EraserEditLocalMenu menu;

    public RedoClickListener(EraserEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        EraserHelper instance = EraserHelper.instance;
        if (!instance.redoStack.isEmpty()) {
            Segment segment = instance.redoStack.pop();
            instance.undoStack.push(segment);
            if (segment.kind == 1) {
                instance.listener.onItemAdded(segment);
            } else if (segment.kind == 2) {
                instance.secondListener.onItemAdded(segment);
            }
        }
        // The selected state of each button shows whether its stack still holds segments, and it
        // is refreshed even when the redo stack was empty.
        menu.menuBinding.ivUndo.setSelected(!instance.undoStack.isEmpty());
        menu.menuBinding.ivRedo.setSelected(!instance.redoStack.isEmpty());
    }
}
