/*
 * The face-breeder panel's scroll listener: VerticalScrollView stores its offset on the panel it
 * holds.
 */
package panel;

import com.calvinia.cartoon.feature.facebreeder.view.FaceBreederEditPanel;
import com.calvinia.cartoon.view.VerticalScrollView;

public class PanelScrollListener implements VerticalScrollView.OnScrollChangedListener {
    public final FaceBreederEditPanel panel;

    public PanelScrollListener(FaceBreederEditPanel panel) {
        this.panel = panel;
    }
}
