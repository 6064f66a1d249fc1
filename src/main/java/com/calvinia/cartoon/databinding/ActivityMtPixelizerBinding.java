/*
 * Bundles the views of a pixelizer screen: a background image, a VideoTextureView, an intensity
 * SeekBar and three text views, two of them MTCustomFontTextView. The constructor keeps each one
 * in a final field, and getRoot returns the outer RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.pixel.view.MTCustomFontTextView;
import com.calvinia.cartoon.feature.pixel.view.VideoTextureView;

public final class ActivityMtPixelizerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final VideoTextureView videoTextureView;

  /**
   * Held as SeekBar, so callers can read or set its progress without casting; this class sets no
   * range or listener on it.
   */
  @NonNull
  public final SeekBar intensitySeekBar;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final MTCustomFontTextView subtitleTextView;

  @NonNull
  public final MTCustomFontTextView titleTextView;

  /**
   * subtitleTextView and titleTextView share the MTCustomFontTextView type, so their order in the
   * call decides which field gets which view.
   */
  public ActivityMtPixelizerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull VideoTextureView videoTextureView,
      @NonNull SeekBar intensitySeekBar, @NonNull TextView labelTextView,
      @NonNull MTCustomFontTextView subtitleTextView, @NonNull MTCustomFontTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.videoTextureView = videoTextureView;
    this.intensitySeekBar = intensitySeekBar;
    this.labelTextView = labelTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
