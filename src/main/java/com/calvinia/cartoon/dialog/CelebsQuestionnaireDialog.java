/*
 * Builds its content in code each time it is shown: a title, a one-line input and a submit button
 * in a padded white vertical box. submit ignores a blank answer, so the dialog stays open until a
 * name is entered or it is closed another way.
 */
package com.calvinia.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;

import app.analytics.Analytics;
import app.dialog.ActionDialog;

/**
 * The celebs tab's questionnaire: the user names a celebrity to be added. A non-empty answer is
 * logged, the dialog closes and the callback is told (the album then shows its thank-you pop).
 */
public class CelebsQuestionnaireDialog extends ActionDialog {
    public Callback callback;
    public EditText nameInput;

    public CelebsQuestionnaireDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Converts 16 dp to pixels; at density 3.0 this gives 48 px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.celebs_questionnaire_title);
        // A new input replaces the old one on each show, so a reopened dialog starts empty; submit
        // reads nameInput and so needs show to have run first.
        nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        Button submit = new Button(context);
        submit.setText(R.string.celebs_questionnaire_submit);
        submit.setOnClickListener(v -> submit());
        box.addView(title);
        box.addView(nameInput);
        box.addView(submit);
        setContentView(box);
        super.show();
    }

    public final void submit() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) return;
        // The name becomes part of the event name, so each distinct answer is logged as its own
        // event.
        Analytics.logEvent("celebs_questionnaire_" + name);
        dismiss();
        if (callback != null) callback.onSubmit();
    }

    public interface Callback {
        void onSubmit();
    }
}
