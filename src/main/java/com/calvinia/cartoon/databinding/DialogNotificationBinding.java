/*
 * ViewBinding that stores no views; getRoot returns null, so callers receive no root view from
 * this binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNotificationBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
