package app.feature.eraser.render;

import android.graphics.Matrix;

import app.callback.ResultCallback;
import app.editlocal.upload.filter.EraserFilter;
import app.editlocal.upload.filter.MaskCompositeFilter;
import app.gl.DrawFilter;
import app.gl.EglCore;
import app.gl.FrameBuffer;
import app.render.CartoonFilterHelper;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.EraserInfo;
import com.calvinia.cartoon.bean.HistoryProject;
import com.garviria.picsfeature.bean.Project;

import java.util.concurrent.CountDownLatch;

/**
 * The local editor's render state: the project and its saved wrapper, the GL buffers and filters
 * FeatureRenderer draws with, the eraser flags, the canvas ratio and the display and gesture
 * matrices. The UI thread writes it and the GL thread reads it.
 */
public class HairFeatureFragment {
    public static final String TAG = HairFeatureFragment.class.getSimpleName();

    /** Latches a waiting thread on: the GL thread picked up a stroke (start), wrote its history (end). */
    public static class StrokeLatch {
        public final CountDownLatch startLatch = new CountDownLatch(1);
        public final CountDownLatch endLatch = new CountDownLatch(1);
    }

    public Project project;
    public BaseProject baseProject;
    public HistoryProject historyProject;
    /** Opened from history: the saved layer positions and eraser images are used on the first frame. */
    public boolean fromProject;
    /** Called once with the next rendered canvas, then cleared. */
    public ResultCallback bitmapCallback;
    public EraserInfo eraserInfo;
    public EglCore eglCore;

    public boolean needInit = true;
    public boolean needResetLayers = true;
    /** Canvas aspect chosen in the canvas menu; 0 keeps the project's own. */
    public float ratio;
    public float viewScale;
    public int viewWidth;
    public int viewHeight;

    public boolean eraseMode;
    public boolean followGesture;
    public boolean strokeStarted;
    public boolean strokeFinished;
    public StrokeLatch strokeLatch;

    public EraserFilter eraserFilter;
    public MaskCompositeFilter compositeFilter;
    public DrawFilter drawFilter;
    public FrameBuffer maskFrameBuffer;
    public FrameBuffer layerFrameBuffer;
    public FrameBuffer[] canvasFrameBuffers;
    public FrameBuffer[] eraseBuffers;
    public FrameBuffer currentEraseBuffer;
    public int eraseIndex;

    public final CartoonFilterHelper portraitHelper = new CartoonFilterHelper();
    public final CartoonFilterHelper canvasHelper = new CartoonFilterHelper();
    public final CartoonFilterHelper baseFilter = new CartoonFilterHelper();
    public final CartoonFilterHelper transformFilter = new CartoonFilterHelper();
    public final CartoonFilterHelper maskFilter = new CartoonFilterHelper();
    public CartoonFilterHelper outputFilter = new CartoonFilterHelper();
    public final Matrix savedPortraitMatrix = new Matrix();
    public boolean portraitMatrixSaved;
    public final TouchHelper touchHelper;

    public HairFeatureFragment(Runnable requestRender) {
        touchHelper = new TouchHelper(this, requestRender);
    }

    /** The canvas-to-view transform: the base stage followed by the user's transform. */
    public Matrix getDisplayMatrix() {
        Matrix matrix = new Matrix(baseFilter.matrix);
        matrix.postConcat(transformFilter.matrix);
        return matrix;
    }

    /** Makes matrix the current display transform, keeping the base stage. */
    public void updateDisplayMatrix(Matrix matrix) {
        Matrix inverse = new Matrix();
        baseFilter.matrix.invert(inverse);
        transformFilter.matrix.set(matrix);
        transformFilter.matrix.preConcat(inverse);
    }

    /** Drops the GL objects; runs on the GL thread when the editor closes. */
    public void clear() {
        if (eraseBuffers != null) {
            for (FrameBuffer buffer : eraseBuffers) {
                buffer.release();
            }
            eraseBuffers = null;
        }
        if (maskFrameBuffer != null) {
            maskFrameBuffer.release();
            maskFrameBuffer = null;
        }
        currentEraseBuffer = null;
        needInit = true;
    }
}
