/*
 * Holds direct references to the views of one layout: a GLSurfaceView, a CameraX PreviewView and
 * two RelativeLayout groups, each paired with a SurfaceView and a TextView, all under one root
 * RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

public final class LayoutMainArBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final SurfaceView firstSurface;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final SurfaceView secondSurface;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final PreviewView previewView;

  /**
   * Constructor order differs from field order: glSurfaceView and previewView follow the root,
   * then both layouts, both surfaces and both texts, so arguments must be matched by position with
   * care.
   */
  public LayoutMainArBinding(@NonNull RelativeLayout rootView,
      @NonNull GLSurfaceView glSurfaceView, @NonNull PreviewView previewView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull SurfaceView firstSurface, @NonNull SurfaceView secondSurface,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.glSurfaceView = glSurfaceView;
    this.firstLayout = firstLayout;
    this.firstSurface = firstSurface;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondSurface = secondSurface;
    this.secondText = secondText;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the rootView passed to the constructor; every field is final, so the references are
    // fixed once built.
    return rootView;
  }

}
