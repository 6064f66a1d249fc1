/*
 * Auto-hide task that setGuideVisible posts three seconds after the guide opens and removes if the
 * guide is closed first.
 */
package app.evvito.dialog.listener;

public final  class HideGuideRunnable implements Runnable {
    public final EvviToStyleDialog dialog;

    public HideGuideRunnable(EvviToStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.setGuideVisible(false);
    }
}
