package com.garviria.filterset.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a dialog with a cancel button, a text label and an input field. buttonSure is taken
 * by the constructor but not stored, so it cannot be reached through this object.
 */
public final class FsDialogEditTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView textview;

  @NonNull
  public final EditText editTextBody;

  /**
   * buttonCancel and buttonSure share a type; the second TextView argument is the one discarded.
   */
  public FsDialogEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonSure, @NonNull TextView textview,
      @NonNull EditText editTextBody) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.textview = textview;
    this.editTextBody = editTextBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
