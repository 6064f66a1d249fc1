/*
 * Inflates the seekbar mask layout into this RelativeLayout and checks that the lock icon and the
 * upgrade text exist before binding. If either is absent, it throws a NullPointerException naming
 * the first missing id.
 */
package com.calvinia.cartoon.feature.facebreeder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import butterknife.ButterKnife;

import com.calvinia.cartoon.cn.R;

public class PanelMaskView extends RelativeLayout {

    public PanelMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToRoot false and then added explicitly, so view is the layout's own
        // root rather than this.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_seekbar_mask, this, false);
        addView(view);
        // The inflated layout must contain the lock icon and the upgrade text
        int missingId = R.id.iv_lock_icon;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_lock_icon) != null) {
            missingId = R.id.tv_upgrade;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_upgrade) != null) {
                RelativeLayout root = (RelativeLayout) view;
                ButterKnife.bind(this);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
