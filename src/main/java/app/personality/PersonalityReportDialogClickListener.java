package app.personality;

import android.view.View;

import tips.ImportTipsHelper;

import com.calvinia.cartoon.feature.personality.PersonalityToAlbumActivity;

/**
 * Shows the album hint (the import tip); its listener, bound to this activity, opens the album.
 */
public final class PersonalityReportDialogClickListener implements View.OnClickListener {
    public final PersonalityToAlbumActivity activity;

    public PersonalityReportDialogClickListener(PersonalityToAlbumActivity personalityToAlbumActivity) {
        this.activity = personalityToAlbumActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalityToAlbumActivity personalityToAlbumActivity = this.activity;
        ImportTipsHelper.showTips(personalityToAlbumActivity, new AlbumDialogListener(personalityToAlbumActivity));
    }
}
