/*
 * Sets the skip label's bottom margin to 32 dp, converted to pixels, by editing its RelativeLayout
 * parameters and applying them again.
 */
package app.splash.show;

import android.widget.RelativeLayout;

import app.util.DensityUtils;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

/**
 * 调整边距的任务
 */
public final class MarginAdjustTask implements Runnable {
    public final SplashShowActivity activity;


    public MarginAdjustTask(SplashShowActivity activity) {this.activity = activity;}

    @Override
    public final void run() {
        // The cast requires the skip label's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.views.tvSkip.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(32.0F);
        // Setting the edited params back makes the view lay out again; changing the field alone
        // does not.
        activity.views.tvSkip.setLayoutParams(layoutParams);
    }
}
