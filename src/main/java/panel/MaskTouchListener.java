/*
 * The mask over a locked (VIP) row of the face-breeder panel: it takes every touch, so the slider
 * under it cannot be moved.
 */
package panel;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.facebreeder.view.FaceBreederEditPanel;

public class MaskTouchListener implements View.OnTouchListener {
    public final FaceBreederEditPanel panel;
    public final int index;

    public MaskTouchListener(FaceBreederEditPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
