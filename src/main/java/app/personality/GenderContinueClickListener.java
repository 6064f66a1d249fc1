/*
 * Moves from gender selection to the personality start screen. On the way it copies the chosen
 * gender into the PersonalityManager singleton and logs analytics events.
 */
package app.personality;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.ui.click.ViewClickUtils;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;
import com.calvinia.cartoon.feature.personality.PersonalityStartActivity;

public final class GenderContinueClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public GenderContinueClickListener(PersonalityGenderActivity personalityGenderActivity) {
        this.activity = personalityGenderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalityGenderActivity personalityGenderActivity = this.activity;
        // Taps that ViewClickUtils.isFastClick flags are ignored entirely, so a double tap neither
        // logs twice nor opens two start screens.
        if (!ViewClickUtils.isFastClick(view)) {
            Analytics.logEvent("\u4e5d\u578b\u4eba\u683c_\u6027\u522b\u9009\u62e9\u9875_continue\u70b9\u51fb", "1.9");
            PersonalityManager.getInstance().gender = personalityGenderActivity.gender;
            Intent intent = new Intent(personalityGenderActivity, PersonalityStartActivity.class);
            // The male button sets gender to 0 and the female button sets it to 1. Any value other
            // than 0 logs the second event.
            if (personalityGenderActivity.gender == 0) {
                Analytics.logEvent("\u4e5d\u578b\u4eba\u683c_\u6027\u522b\u9009\u62e9_\u7537\u751f", "1.9");
            } else {
                Analytics.logEvent("\u4e5d\u578b\u4eba\u683c_\u6027\u522b\u9009\u62e9_\u5973\u751f", "1.9");
            }
            personalityGenderActivity.startActivity(intent);
        }
    }
}
