package com.calvinia.cartoon.feature.personality;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityPersionalityStartBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.personality.PersonalityManager;
import app.personality.StartTestClickListener;

/**
 * Explains the test and starts it while the mix quota lasts (or the user is pro); otherwise the
 * start button opens the purchase screen.
 */
public class PersonalityStartActivity extends BaseActivity {
    public ActivityPersionalityStartBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersionalityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ll.setOnClickListener(new StartTestClickListener(this));
    }

    /** Loads the questions before the question screen reads them. */
    public void prepareTest() {
        PersonalityManager.getInstance().loadQuestions();
    }
}
