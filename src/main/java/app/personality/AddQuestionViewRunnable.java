/*
 * Adds a prepared view at the end of the question activity's container when run. The activity is
 * reached through the QuestionCallback that created this task.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

public final class AddQuestionViewRunnable implements Runnable {
    public final PersonalityQuestionActivity.QuestionCallback host;
    public final View view;

    public AddQuestionViewRunnable(PersonalityQuestionActivity.QuestionCallback questionCallback, View view) {
        this.host = questionCallback;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.activity.binding.container.addView(this.view);
    }
}
