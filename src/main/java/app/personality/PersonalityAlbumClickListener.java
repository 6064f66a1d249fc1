/*
 * Opens the album screen from the personality flow when tapped. Taps that
 * ViewClickUtils.isFastClick flags are ignored, so repeated taps do not stack several album
 * activities.
 */
package app.personality;

import android.content.Intent;
import android.view.View;

import app.ui.click.ViewClickUtils;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

public final class PersonalityAlbumClickListener implements View.OnClickListener {
    public final PersonalityToAlbumActivity activity;

    public PersonalityAlbumClickListener(PersonalityToAlbumActivity personalityToAlbumActivity) {
        this.activity = personalityToAlbumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalityToAlbumActivity personalityToAlbumActivity = this.activity;
        if (!ViewClickUtils.isFastClick(view)) {
            // The album is started on top of this activity, which stays in the back stack.
            personalityToAlbumActivity.startActivity(new Intent(personalityToAlbumActivity, AlbumActivity.class));
        }
    }
}
