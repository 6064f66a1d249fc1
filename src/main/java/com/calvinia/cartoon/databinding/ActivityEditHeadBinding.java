/*
 * Carries fixed references to the views of a screen built around a HeadRenderView and an
 * EditServerBackgroundPanel, next to ordinary images, text views, a progress bar and a list. The
 * views are resolved elsewhere and handed to the constructor, which copies the ones this class
 * keeps into final fields. Nothing changes afterwards, and getRoot returns the top RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.edithead.render.HeadRenderView;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;

/**
 * Every field is final and assigned once in the constructor, so a binding never points at a
 * different view later.
 */
public final class ActivityEditHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Held like any other view; this class never calls into the panel, so its setup is left to the
   * screen code.
   */
  @NonNull
  public final EditServerBackgroundPanel backgroundPanel;

  @NonNull
  public final HeadRenderView renderView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final RelativeLayout layoutFour;

  @NonNull
  public final RelativeLayout layoutFive;

  /**
   * A RecyclerView on which this class sets no adapter or layout manager; the caller supplies
   * both.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final View view;

  public ActivityEditHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull EditServerBackgroundPanel backgroundPanel,
      @NonNull View backgroundPanelBack, @NonNull HeadRenderView renderView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ProgressBar progressBar,
      @NonNull View unused, @NonNull RelativeLayout layoutOne, @NonNull RelativeLayout layoutTwo,
      @NonNull RelativeLayout layoutThree, @NonNull RelativeLayout layoutFour,
      @NonNull RelativeLayout layoutFive, @NonNull RecyclerView listView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull View view) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backgroundPanel = backgroundPanel;
    this.renderView = renderView;
    this.frameLayout = frameLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.progressBar = progressBar;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.listView = listView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.view = view;
  }

  /**
   * Same RelativeLayout instance on every call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
