package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of an editor's picture: it holds the checkerboard and the render view on top of it.
 */
public class EditBorderFrameLayout extends FrameLayout {

    public EditBorderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
