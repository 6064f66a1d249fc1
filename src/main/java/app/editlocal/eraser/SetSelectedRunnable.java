/*
 * Sets the undo button's selected state to the inverse of the flag given at construction, reaching
 * the button through the callback's menu.
 */
package app.editlocal.eraser;

public final class SetSelectedRunnable implements Runnable {
    public final EraserMenuCallback callback;
    public final boolean selected;

    public SetSelectedRunnable(EraserMenuCallback callback, boolean selected) {
        this.callback = callback;
        this.selected = selected;
    }

    @Override
    public final void run() {
        callback.menu.menuBinding.ivUndo.setSelected(!selected);

    }
}
