/*
 * Stand-in for the face-breeder editor's face-warp GL view (not in the tree): the panel's local
 * (shader) sliders ask its renderer for a frame; this renderer only invalidates the view.
 */
package facewarp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FaceWarpView extends View {
    public final Renderer renderer = new Renderer();

    public FaceWarpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public class Renderer {
        public void requestRender() {
            postInvalidate();
        }
    }
}
