/*
 * Runs a yes/no questionnaire over the manager's question list. onCreate closes at once when that
 * list is null or empty; otherwise showQuestion renders the item at index, and answer tallies the
 * reply, advances and finally picks a type. scores and index are the only quiz state. The activity
 * finishes right after starting the album screen, so back never returns to a completed quiz.
 */
package com.calvinia.cartoon.feature.personality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityPersonalityQuestionBinding;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.personality.bean.Question;

import java.util.List;

import app.ad.AdCallback;
import app.personality.AddQuestionViewRunnable;
import app.personality.ExitDialogListener;
import app.personality.PersonalityManager;
import app.util.TaskExecutor;

/**
 * Asks the loaded statements one at a time; each "yes" scores the statement's type, and after the
 * last one the highest-scoring type becomes the manager's enneagramType and the album step opens.
 */
public class PersonalityQuestionActivity extends BaseActivity {
    public ActivityPersonalityQuestionBinding binding;
    private List<Question> questions;
    /**
     * One counter per type; a question's type must be 0 to 8, or the increment throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] scores = new int[9];
    /**
     * Position of the current question; it only grows, and reaching questions.size() ends the
     * quiz.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        questions = PersonalityManager.getInstance().questions;
        // With no questions there is nothing to index, so the screen closes before any listener is
        // set.
        if (questions == null || questions.isEmpty()) {
            finish();
            return;
        }
        binding.tvYes.setOnClickListener(v -> answer(true));
        binding.tvNo.setOnClickListener(v -> answer(false));
        showQuestion();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it only opens a confirmation whose cancel and exit buttons
        // share this one listener.
        ExitDialogListener listener = new ExitDialogListener(this);
        new ConfirmDialog(this).setMessage(getString(R.string.Sure_to_return_without_saving))
                .setNegativeButton(getString(R.string.cancel), listener)
                .setPositiveButton(getString(R.string.exit), listener)
                .show();
    }

    private void showQuestion() {
        // Shows a 1-based counter, so index 0 of 12 questions reads 1/12.
        binding.tvIndex.setText((index + 1) + "/" + questions.size());
        binding.tvQuestion.setText(questions.get(index).text);
    }

    private void answer(boolean yes) {
        if (yes) {
            scores[questions.get(index).type]++;
        }
        // The pre-increment moves on first; only after the last question does control fall through
        // to scoring.
        if (++index < questions.size()) {
            showQuestion();
            return;
        }
        // Takes the highest score with a strict comparison, so ties go to the lowest type: 3 at
        // type 2 and 3 at type 5 give 2, and all zeros give 0.
        int type = 0;
        for (int i = 1; i < scores.length; i++) {
            if (scores[i] > scores[type]) {
                type = i;
            }
        }
        PersonalityManager.getInstance().enneagramType = type;
        startActivity(new Intent(this, PersonalityToAlbumActivity.class));
        finish();
    }

    /** Native ad of the question screen: a loaded view is added below the answers. */
    public static final class QuestionCallback implements AdCallback {
        public final PersonalityQuestionActivity activity;

        public QuestionCallback(PersonalityQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(View view) {
            // A null view is ignored; otherwise adding it is posted through TaskExecutor rather
            // than done in this call.
            if (view != null) {
                TaskExecutor.post(new AddQuestionViewRunnable(this, view), 0L);
            }
        }

        @Override
        public void onClose() {
            // Removing every child of the container takes the ad view out again.
            activity.binding.container.removeAllViews();
        }
    }
}
