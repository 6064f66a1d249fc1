/*
 * Minimal ViewBinding implementation with no fields or constructor, so it carries no views of its
 * own.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogIncentiveRateSuccessBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
