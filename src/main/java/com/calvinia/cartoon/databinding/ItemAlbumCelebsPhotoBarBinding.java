package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding that exposes a single photo image under a LinearLayout root.
 */
public final class ItemAlbumCelebsPhotoBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView photoImage;

    public ItemAlbumCelebsPhotoBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoImage) {
        this.root = rootView;
        this.photoImage = photoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
