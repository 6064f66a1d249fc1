/*
 * Holds the mutable state shared by the haircut render view and FrameRenderer: the project, GL
 * objects the renderer creates lazily, transform helpers, touch data and one-shot request flags.
 */
package app.haircut.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import app.callback.ResultCallback;
import com.calvinia.cartoon.feature.haircut.render.HairFeatureRenderView;
import app.cartoon.core.widget.CartoonFilterHelper;

import com.garviria.picsfeature.bean.Project;

import app.gl.DrawFilter;
import app.gl.FrameBuffer;

public class RenderState {

    public interface PositionListener {
    }

    public static final String logTag = HairFeatureRenderView.TAG;

    public Project project;
    /**
     * A copy of a movable layer's eight position values, taken on a save request and copied back
     * on a restore request.
     */
    public float[] savedPos;

    public boolean firstFrame = true;

    public Matrix matrix;
    public float zoom = 0.0f, rotation = 0.0f;
    public PositionListener positionListener;
    public PointF touchPoint;
    /**
     * Starts true, so until a hit test says otherwise the move transform applies only to movable
     * layers.
     */
    public boolean touchInside = true;
    /**
     * The renderer clears both flags once it has handled them.
     */
    public boolean restorePosRequested;
    public boolean savePosRequested;
    public int viewWidth, viewHeight;

    public CartoonFilterHelper scaleTransform;
    public CartoonFilterHelper moveTransform;
    public CartoonFilterHelper rotateTransform;
    public CartoonFilterHelper extraTransform;
    public boolean headTransformEnabled;

    public ResultCallback<Bitmap> resultCallback;

    public FrameBuffer maskBuffer;
    public FrameBuffer[] pingPongBuffers;
    public DrawFilter drawFilter;

    public RenderState(Context context) {
        this.matrix = new Matrix();

        this.moveTransform = new CartoonFilterHelper(context);
        this.rotateTransform = new CartoonFilterHelper(context);
        this.scaleTransform = new CartoonFilterHelper(context);
        this.extraTransform = new CartoonFilterHelper(context);
        this.extraTransform.enabled = false;
    }
}
