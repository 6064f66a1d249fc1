package com.calvinia.cartoon.feature.purchase;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.prefs.PrefsManager;

/**
 * The purchase screen as shown right after a first result (the upload screen opens it with
 * "sourceFromType" and the result's "imagePath"); it answers like PurchaseActivity and marks
 * itself shown, so later uploads go straight to the editor.
 */
public class PurchaseGuideActivity extends PurchaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsManager.getInstance().markGuideShown();
    }
}
