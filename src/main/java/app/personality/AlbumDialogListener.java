package app.personality;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

import tips.ImportTipsHelper;

/** The album hint of the personality album step: once the user confirms it, the album opens. */
public final class AlbumDialogListener implements ImportTipsHelper.Callback {
    public final PersonalityToAlbumActivity activity;

    public AlbumDialogListener(PersonalityToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }
}
