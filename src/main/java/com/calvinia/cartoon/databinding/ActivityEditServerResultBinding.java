package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no views and takes no arguments.
 */
public final class ActivityEditServerResultBinding implements ViewBinding {

    public ActivityEditServerResultBinding(){

    }

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }

}
