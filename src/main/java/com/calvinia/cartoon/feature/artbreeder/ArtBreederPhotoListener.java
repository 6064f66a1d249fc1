package com.calvinia.cartoon.feature.artbreeder;

/**
 * Callback of the EvviTo photo and style lists and dialogs: an item tapped at a position, or the
 * dialog's action (confirm) done. A listener overrides the one it needs.
 */
public interface ArtBreederPhotoListener {
    default void onClick(int position, Object item) {
    }

    default void onAction() {
    }
}
