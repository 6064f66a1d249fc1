package com.calvinia.cartoon.feature.editlocal.menu;

import android.view.View;
import android.view.ViewStub;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

/**
 * A bottom menu of the local editor kept in a ViewStub: the first show inflates it and binds its
 * views, later shows only toggle it.
 */
public abstract class BaseEditLocalMenu {
    public final EditLocalActivity activity;
    public final int stubId;
    public View menuView;

    public BaseEditLocalMenu(EditLocalActivity activity, int stubId) {
        this.activity = activity;
        this.stubId = stubId;
    }

    public abstract void bindViews();

    public void setMenuVisible(boolean visible) {
        if (menuView == null) {
            if (!visible) {
                return;
            }
            menuView = ((ViewStub) activity.findViewById(stubId)).inflate();
            bindViews();
        }
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
