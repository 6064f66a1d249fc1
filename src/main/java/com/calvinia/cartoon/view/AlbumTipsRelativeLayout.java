package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The tips header above an album's tabs; it fades out as the grid scrolls it away (progress 0
 * shows it fully, 1 hides it).
 */
public class AlbumTipsRelativeLayout extends RelativeLayout {
    public float progress;
    /** The header's backdrop: a rounded rectangle of one colour, inset from the sides. */
    public final GradientDrawable backdrop = new GradientDrawable();

    public AlbumTipsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        setAlpha(1f - this.progress);
    }

    public void setRadius(float radius) {
        backdrop.setCornerRadius(radius);
    }

    public void setColor(int color) {
        backdrop.setColor(color);
    }

    public void setHorizontalPadding(int padding) {
        setBackground(new InsetDrawable(backdrop, padding, 0, padding, 0));
    }
}
