package app.personality;

import android.view.View;

import app.dialog.AlbumHintDialog;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

/**
 * Shows the album hint dialog. Its listener is bound to this activity.
 */
public final class PersonalityReportDialogClickListener implements View.OnClickListener {
    public final PersonalityToAlbumActivity activity;

    public PersonalityReportDialogClickListener(PersonalityToAlbumActivity personalityToAlbumActivity) {
        this.activity = personalityToAlbumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalityToAlbumActivity personalityToAlbumActivity = this.activity;
        AlbumHintDialog dialog = new AlbumHintDialog(personalityToAlbumActivity);
        dialog.listener = new AlbumDialogListener(personalityToAlbumActivity);
        dialog.show();
    }
}
