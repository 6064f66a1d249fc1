/*
 * Runnable that sets the magnifier's circle to a given radius and moves it to the magnifier's
 * centre.
 */
package c.l.a.n.f.k0.view;

import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;

public final class RadiusUpdater implements Runnable {
    public final MagnifierView view;
    public final int radius;

    @Override
    public final void run() {
        MagnifierView magnifierView = this.view;
        int radius = this.radius;
        magnifierView.circleView.setRadius(radius);
        // Keep the circle centred in the magnifier
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) magnifierView.circleView.getLayoutParams();
        // The margins put the circle's top-left corner one radius left of and above the centre;
        // e.g. width 200 and radius 30 give a left margin of 70.
        layoutParams.leftMargin = (magnifierView.getWidth() / 2) - radius;
        layoutParams.topMargin = (magnifierView.getHeight() / 2) - radius;
        magnifierView.circleView.setLayoutParams(layoutParams);
    }

    public RadiusUpdater(MagnifierView magnifierView, int radius) {
        this.view = magnifierView;
        this.radius = radius;
    }
}
