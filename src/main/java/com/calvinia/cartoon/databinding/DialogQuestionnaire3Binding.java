/*
 * Stores only the root ConstraintLayout of a questionnaire dialog and returns it from getRoot; the
 * caller builds the layout first.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogQuestionnaire3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The two inner ConstraintLayout parameters share the root's type, so rootView must come
     * first.
     */
    public DialogQuestionnaire3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout questionnaireLayout,
            @NonNull ConstraintLayout feedbackLayout, @NonNull TextView feedbackText) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
