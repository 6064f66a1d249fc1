/*
 * Adds the given view to the ad container of the listener's enclosing personality-to-album
 * activity when the runnable is run.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

public final class AddViewRunnable2 implements Runnable {
    public final PersonalityToAlbumActivity.AdListener owner;
    public final View view;

    @Override
    public final void run() {
        PersonalityToAlbumActivity.AdListener listener = owner;
        View view = this.view;
        // Android's addView throws IllegalStateException if the view already has a parent, so each
        // view may be attached only once.
        listener.outer.binding.adContainer.addView(view);
    }

    public AddViewRunnable2(PersonalityToAlbumActivity.AdListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
