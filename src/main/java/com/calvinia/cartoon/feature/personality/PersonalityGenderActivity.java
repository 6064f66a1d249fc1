/*
 * Inflates the gender screen and hands the two gender buttons and the next control to listener
 * objects that each receive this activity.
 */
package com.calvinia.cartoon.feature.personality;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityPersonalityGenderBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.personality.GenderContinueClickListener;
import app.personality.GenderFemaleClickListener;
import app.personality.GenderMaleSelectListener;

/**
 * First screen of the personality test: the user picks male (0) or female (1) and continues to
 * the start screen.
 */
public class PersonalityGenderActivity extends BaseActivity {
    public ActivityPersonalityGenderBinding binding;
    /**
     * Not assigned in this class; as an int field it starts at 0, the same value as the male
     * choice preselected below.
     */
    public int gender;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalityGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.maleButton.setOnClickListener(new GenderMaleSelectListener(this));
        binding.femaleButton.setOnClickListener(new GenderFemaleClickListener(this));
        binding.lNext.setOnClickListener(new GenderContinueClickListener(this));
        // Marks male as selected at start, so the screen agrees with gender's default of 0 before
        // any tap.
        binding.maleButton.setSelected(true);
    }
}
