/*
 * Exposes the activity_personality_gender layout through six child fields and the root. inflate
 * looks up ten ids with findViewById, does not null-check them and passes them positionally. Only
 * the icon, the female and male rows, next, other and the gender text are kept.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

public final class ActivityPersonalityGenderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the view with id l_female, received as the lFemale argument; maleButton likewise holds
   * l_male.
   */
  @NonNull
  public final RelativeLayout femaleButton;

  @NonNull
  public final RelativeLayout maleButton;

  @NonNull
  public final RelativeLayout lNext;

  @NonNull
  public final RelativeLayout lOther;

  @NonNull
  public final TextView tvGender;

  /**
   * Order matters here: l_other_gender arrives before l_female and l_male and l_other after them,
   * so lOther holds the l_other view, not l_other_gender.
   */
  public ActivityPersonalityGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMaleCheck,
      @NonNull ImageView ivOtherCheck, @NonNull RelativeLayout lNext,
      @NonNull RelativeLayout lOtherGender, @NonNull RelativeLayout lFemale,
      @NonNull RelativeLayout lMale, @NonNull RelativeLayout lOther, @NonNull TextView tvGender,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.femaleButton = lFemale;
    this.maleButton = lMale;
    this.lNext = lNext;
    this.lOther = lOther;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_personality_gender, null, false);
    // A missing id reaches the constructor as null, and a view of another class throws
    // ClassCastException at this call.
    return new ActivityPersonalityGenderBinding((RelativeLayout) root,
        root.findViewById(R.id.iv_icon), root.findViewById(R.id.iv_male_check),
        root.findViewById(R.id.iv_other_check), root.findViewById(R.id.l_next),
        root.findViewById(R.id.l_other_gender), root.findViewById(R.id.l_female),
        root.findViewById(R.id.l_male), root.findViewById(R.id.l_other),
        root.findViewById(R.id.tv_gender), root.findViewById(R.id.tv_next));
  }
}
