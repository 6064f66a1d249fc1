/*
 * Moves a view below the status bar once notch information arrives. It does this either by growing
 * the view's top padding or by setting its top margin, depending on the flag given at
 * construction.
 */
package app.privivia;

import android.view.View;
import android.view.ViewGroup;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.Objects;

import app.toon.core.notch.NotchManager;
import app.toon.core.notch.callback.NotchCallback;
import app.toon.core.notch.callback.NotchInfo;

public final class StatusBarInsetListener implements NotchCallback {
    public final PriviViaUploadActivity activity;
    public final View view;
    public final boolean useTopPadding;

    public StatusBarInsetListener(PriviViaUploadActivity activity, View view, boolean useTopPadding) {
        this.activity = activity;
        this.view = view;
        this.useTopPadding = useTopPadding;
    }

    @Override
    public final void onNotchResult(NotchInfo insets) {
        StatusBarInsetListener listener = this;
        PriviViaUploadActivity activity = listener.activity;
        Objects.requireNonNull(activity);
        View view = listener.view;
        if (view != null) {
            int statusBarHeight = NotchManager.getInstance().getStatusBarHeight(activity.getWindow());
            if (listener.useTopPadding) {
                // Adds to the existing top padding, so each callback grows it again. With 20
                // padding and a 24 status bar it becomes 44, then 68.
                view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop() + statusBarHeight,
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            } else {
                // This branch needs the view's layout params to be MarginLayoutParams, or the cast
                // throws. The top margin is replaced, not added to.
                ViewGroup.MarginLayoutParams marginLayoutParams
                        = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.topMargin = statusBarHeight;
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }
}
