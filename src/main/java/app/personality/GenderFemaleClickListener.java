/*
 * Selects the female option on the gender screen. It sets gender to 1 and updates both buttons so
 * that only the female one shows as selected.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

public final class GenderFemaleClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public GenderFemaleClickListener(PersonalityGenderActivity personalityGenderActivity) {
        this.activity = personalityGenderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalityGenderActivity personalityGenderActivity = this.activity;
        personalityGenderActivity.binding.maleButton.setSelected(false);
        personalityGenderActivity.binding.femaleButton.setSelected(true);
        // The continue button reads this value later. GenderMaleSelectListener sets 0 instead.
        personalityGenderActivity.gender = 1;
    }
}
