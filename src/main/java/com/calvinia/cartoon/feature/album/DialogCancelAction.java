package com.calvinia.cartoon.feature.album;

/**
 * The cancel button of the album's retry dialog: nothing more than closing it.
 */
public final class DialogCancelAction implements Runnable {
    public static final DialogCancelAction INSTANCE = new DialogCancelAction();

    @Override
    public void run() {
    }
}
