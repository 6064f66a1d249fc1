package com.calvinia.cartoon.feature.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.dialog.LoadingDialog;
import com.studio.app.screen.ScreenHelper;

import app.privivia.inset.StatusBarInsetListener;
import permission.PermissionHelper;
import ui.dialog.lifecycle.ActivityTracker;

/**
 * Base of the app's screens: draws the content under a transparent status bar, moves top and
 * bottom bars clear of the system bars, shows a loading dialog and answers which screens are open.
 */
public class BaseActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    /** The screen's runtime-permission requests, for screens that ask for any. */
    public PermissionHelper permissionHelper;
    /** Whether this screen may show its banner ad; pro screens turn it off. */
    public boolean adVisible = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Moves the top bar below the status bar by its top margin. */
    public void adaptTopBar(View view) {
        adaptTopBar(view, false);
    }

    /** Moves the top bar below the status bar, by top padding when addPadding, else by top margin. */
    public void adaptTopBar(View view, boolean addPadding) {
        ScreenHelper.getInstance().requestInsets(this, new StatusBarInsetListener(this, view, addPadding));
    }

    /** Lifts the bottom bar above the navigation bar, by bottom padding or by bottom margin. */
    public void adaptBottomBar(View view, boolean addPadding) {
        int height = ScreenHelper.getInstance().getNavigationBarHeight(getWindow());
        if (addPadding) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + height);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = height;
            view.setLayoutParams(params);
        }
    }

    /** Dark or light status bar icons; a white navigation bar with dark buttons, or the theme's. */
    public void setupSystemBars(boolean darkStatusIcons, boolean lightNavigationBar) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkStatusIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (lightNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        decor.setSystemUiVisibility(flags);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** True when a screen of this class is open below or at this one. */
    public boolean isActivityInStack(Class<? extends Activity> cls) {
        return ActivityTracker.instance.contains(cls);
    }

    public void setAdVisible(boolean visible) {
        adVisible = visible;
    }

    /** Asks whether to leave the running task; Exit closes the screen, Cancel keeps it. */
    public void confirmExit() {
        ConfirmDialog exitDialog = new ConfirmDialog(this);
        exitDialog.setMessage(getString(R.string.you_still_have_tasks));
        exitDialog.setPositiveButton(getString(R.string.exit), (dialog, which) -> finish());
        exitDialog.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        exitDialog.show();
    }
}
