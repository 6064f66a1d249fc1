package app.editlocal.eraser;

/**
 * Marks the redo button by whether redo steps are left (selected) or not.
 */
public final class SetRedoStateRunnable implements Runnable {
    public final EraserMenuCallback callback;
    public final boolean empty;

    public SetRedoStateRunnable(EraserMenuCallback callback, boolean empty) {
        this.callback = callback;
        this.empty = empty;
    }

    @Override
    public final void run() {
        callback.menu.menuBinding.ivRedo.setSelected(!empty);
    }
}
