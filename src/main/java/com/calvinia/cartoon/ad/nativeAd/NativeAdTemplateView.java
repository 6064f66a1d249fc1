/*
 * A FrameLayout that fills itself from a layout resource named by a styled attribute, then looks
 * up the ad template's child views. The constructor inflates that layout into this view.
 * onFinishInflate runs afterwards and stores the call-to-action button. getCallToActionView
 * returns that button, which stays null when no view with that id exists.
 */
package com.calvinia.cartoon.ad.nativeAd;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.cn.R;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public class NativeAdTemplateView extends FrameLayout {

    @Nullable
    public Button callToActionButton;

    public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes =
                context
                        .getTheme()
                        .obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);

        int layoutResource;

        try {
            // The gnt_template_type attribute holds the layout, and -1 marks an absent
            // attribute, in which case nothing is inflated. The recycle call in finally returns
            // the TypedArray even if reading fails.
            layoutResource = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, -1);
        } finally {
            attributes.recycle();
        }

        if (layoutResource != -1) {
            LayoutInflater inflater =
                    (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(layoutResource, this);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        TextView headlineView = findViewById(R.id.primary);
        TextView bodyView = findViewById(R.id.secondary);
        callToActionButton = findViewById(R.id.cta);
        ImageView iconView = findViewById(R.id.icon);
        findViewById(R.id.background);
    }

    public void setStyles(NativeTemplateStyle styles) {
        throw null;
    }

    public Button getCallToActionView() {
        return callToActionButton;
    }
}
