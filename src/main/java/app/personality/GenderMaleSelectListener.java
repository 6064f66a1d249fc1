/*
 * Selects the male option: gender becomes 0, the male button is marked selected and the female one
 * is cleared, mirroring GenderFemaleClickListener.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

public final class GenderMaleSelectListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public GenderMaleSelectListener(PersonalityGenderActivity personalityGenderActivity) {
        this.activity = personalityGenderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalityGenderActivity personalityGenderActivity = this.activity;
        personalityGenderActivity.binding.maleButton.setSelected(true);
        personalityGenderActivity.binding.femaleButton.setSelected(false);
        // 0 is also the value GenderContinueClickListener checks in order to log the male choice.
        personalityGenderActivity.gender = 0;
    }
}
