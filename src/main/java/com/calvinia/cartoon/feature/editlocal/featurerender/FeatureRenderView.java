package com.calvinia.cartoon.feature.editlocal.featurerender;

import android.content.Context;
import android.util.AttributeSet;

import app.cartoon.core.view.EditSurfaceView;
import app.feature.eraser.render.FeatureRenderer;
import app.feature.eraser.render.HairFeatureFragment;

/**
 * The local editor's canvas: an EditSurfaceView drawn by FeatureRenderer from its render state,
 * with drags moving the portrait.
 */
public class FeatureRenderView extends EditSurfaceView {
    public static final String TAG = FeatureRenderView.class.getSimpleName();

    public final HairFeatureFragment featureFragment = new HairFeatureFragment(this::requestRender);

    public FeatureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HairFeatureFragment getFeatureRender() {
        return featureFragment;
    }

    /** Starts drawing once the state is filled in. */
    public void initRender() {
        setRenderCallback(new FeatureRenderer(this));
        setOnTouchListener(featureFragment.touchHelper);
        requestRender();
    }
}
