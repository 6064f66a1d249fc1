/*
 * Binds the dialog_exit_ads layout, a ConstraintLayout root with a card, a spacer and cancel,
 * content and exit labels. Its single inflate method inflates with no parent and does the lookups
 * itself, since there is no bind method. It then builds the binding or throws, naming the first ID
 * it could not find.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

public final class DialogExitAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  public DialogExitAdsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView root,
      @NonNull Space space, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAdsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_exit_ads, null, false);
    int id;
    // id is set before each lookup only so that, after a break, the message below can name the
    // view that could not be found.
    missingId: {
      id = R.id.card_view;
      // These calls pass the R.id constant directly instead of id, so each pair of lines must name
      // the same ID or the error would blame the wrong view.
      CardView root = rootView.findViewById(R.id.card_view);
      if (root == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(R.id.tv_exit);
      if (tvExit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogExitAdsBinding((ConstraintLayout) rootView, root, space, tvCancel,
          tvContent, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
