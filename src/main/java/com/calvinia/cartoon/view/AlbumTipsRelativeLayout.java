package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The tips header above an album's tabs; it fades out as the grid scrolls it away (progress 0
 * shows it fully, 1 hides it).
 */
public class AlbumTipsRelativeLayout extends RelativeLayout {
    public float progress;

    public AlbumTipsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        setAlpha(1f - this.progress);
    }
}
