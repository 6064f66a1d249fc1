package com.app.core.dialog;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;

import app.dialog.ActionDialog;

/**
 * Asks for a star rating: the rate button tells onPositive with the stars chosen, the second
 * button (its text set by the caller) tells onNegative.
 */
public class RateDialog extends ActionDialog {
    public int rating;
    public String secondaryText;
    public Listener listener;

    public RateDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_rate);
        RatingBar bar = findViewById(R.id.rb_rating);
        bar.setOnRatingBarChangeListener((b, stars, fromUser) -> rating = (int) stars);
        findViewById(R.id.tv_rate).setOnClickListener(v -> listener.onPositive(this));
        findViewById(R.id.tv_secondary).setOnClickListener(v -> listener.onNegative(this));
    }

    @Override
    public void show() {
        if (secondaryText != null) {
            ((TextView) findViewById(R.id.tv_secondary)).setText(secondaryText);
        }
        super.show();
    }

    public interface Listener {
        void onPositive(RateDialog dialog);

        void onNegative(RateDialog dialog);
    }
}
