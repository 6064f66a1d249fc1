package com.calvinia.cartoon.feature.artbreeder;

/**
 * Callback of the EvviTo photo and style lists and dialogs: an item tapped at a position, or the
 * dialog's action (confirm) done, or a pro item tapped by a user who has not paid. A listener
 * overrides the one it needs.
 */
public interface ArtBreederPhotoListener {
    default void onClick(int position, Object item) {
    }

    default void onAction() {
    }

    default void onProClick() {
    }
}
