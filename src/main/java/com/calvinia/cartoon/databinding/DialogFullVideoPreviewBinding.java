/*
 * Groups the views of a full-screen video preview: a FrameLayout root, an ImageView, an overlay
 * View and a SimpleVideoView. The constructor stores each view as it is given, and getRoot returns
 * that FrameLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;

public final class DialogFullVideoPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final SimpleVideoView videoView;

    public DialogFullVideoPreviewBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView imageView,
        @NonNull View overlayView,
        @NonNull SimpleVideoView videoView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
