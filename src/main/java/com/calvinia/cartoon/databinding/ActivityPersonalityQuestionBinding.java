/*
 * Wraps the personality question layout by inflating it without a parent and filling each field in
 * the constructor through findViewById on the root. Unlike the other holders, it offers only the
 * parentless inflate and no bind entry point.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

/**
 * Binding for the personality question screen: the statement, its yes/no answers and the ad
 * container.
 */
public final class ActivityPersonalityQuestionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView tvNo;

  private ActivityPersonalityQuestionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.tvIndex = rootView.findViewById(R.id.tv_index);
    this.tvQuestion = rootView.findViewById(R.id.tv_question);
    this.tvYes = rootView.findViewById(R.id.tv_yes);
    this.tvNo = rootView.findViewById(R.id.tv_no);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is cast to RelativeLayout, so the layout's root must be that type; it
    // comes back unattached and the caller places getRoot() itself.
    return new ActivityPersonalityQuestionBinding(
        (RelativeLayout) inflater.inflate(R.layout.activity_personality_question, null, false));
  }
}
