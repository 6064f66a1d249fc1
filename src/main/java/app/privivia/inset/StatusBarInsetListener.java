/*
 * Moves a view clear of the status bar when window insets change. It reads the status bar height
 * for the activity's window, then either adds it to the view's top padding or sets it as the
 * view's top margin, as chosen by addPadding.
 */
package app.privivia.inset;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.studio.app.screen.ScreenHelper;
import com.studio.app.screen.notch.InsetsInfo;
import com.studio.app.screen.notch.InsetsListener;

import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.Objects;

public final  class StatusBarInsetListener implements InsetsListener {
    public final BaseActivity activity;
    public final boolean addPadding;
    public final View view;

    public StatusBarInsetListener(BaseActivity baseActivity, View view, boolean addPadding) {
        this.activity = baseActivity;
        this.view = view;
        this.addPadding = addPadding;
    }

    @Override
    public final void onInsetsChanged(InsetsInfo insets) {
        Activity hostActivity = activity;
        View view = this.view;
        boolean addPadding = this.addPadding;
        Objects.requireNonNull(hostActivity);
        // With a null view the listener does nothing.
        if (view != null) {
            int statusBarHeight = ScreenHelper.getInstance().getStatusBarHeight(hostActivity.getWindow());
            if (addPadding) {
                // The height is added to the existing top padding instead of replacing it; for
                // example, 10 px of padding and a 24 px bar give 34 px.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            } else {
                // The margin replaces the old top margin rather than adding to it; the view's
                // layout params must be MarginLayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.topMargin = statusBarHeight;
                // Setting the params again applies the new margin and triggers a new layout.
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }
}
