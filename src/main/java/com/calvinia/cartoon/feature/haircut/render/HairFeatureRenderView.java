package com.calvinia.cartoon.feature.haircut.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.cartoon.core.view.EditSurfaceView;
import app.haircut.render.FrameRenderer;
import app.haircut.render.RenderState;

/**
 * The haircut editor's picture: a GL surface whose FrameRenderer composes the render state's
 * project layers (photo and movable hair) and fits the result into the view.
 */
public class HairFeatureRenderView extends FrameLayout {
    public static final String TAG = "HairFeatureRenderView";

    public final RenderState renderState;
    public final EditSurfaceView surfaceView;

    public HairFeatureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderState = new RenderState(context);
        surfaceView = new EditSurfaceView(context, null);
        surfaceView.setRenderCallback(new FrameRenderer(this));
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
