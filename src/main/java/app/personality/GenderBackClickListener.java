/*
 * Closes the gender selection screen on tap and returns to whatever activity started it.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

public final class GenderBackClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public GenderBackClickListener(PersonalityGenderActivity personalityGenderActivity) {
        this.activity = personalityGenderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Finishing here leaves PersonalityManager's gender unchanged, because only the continue
        // button copies the choice there.
        this.activity.finish();
    }
}
