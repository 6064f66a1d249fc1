/*
 * Serves as the MaskView host for DrawMaskActivity; it adds no callbacks and only keeps the
 * activity reference.
 */
package app.dispersion.brush;

import app.dispersion.mask.MaskListener;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public class MaskListenerImpl implements MaskListener {

    public final DrawMaskActivity activity;

    public MaskListenerImpl(DrawMaskActivity activity) {
        this.activity = activity;
    }
}
