/*
 * An activity that adds only an empty view-setup hook to BaseActivity.
 */
package com.calvinia.cartoon.feature.randomtp;

import com.calvinia.cartoon.feature.base.BaseActivity;

public class EditActivity extends BaseActivity {

    public void setupViews() {
    }
}
