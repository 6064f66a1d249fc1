package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import common.app.cartoon.util.MatrixState;

/**
 * A transparent view over a picture that turns drags and pinches into changes of matrixState's
 * matrix: one finger moves (when single move is on), two fingers scale up to maxScale and rotate
 * (when rotation is on). Each change goes to touchStateListener, the lifted last finger to
 * touchEndListener.
 */
public class TouchMatrixView extends View {
    /** Told the new matrix after every move. */
    public interface OnMatrixChangeListener {
        void onMatrixChange(Matrix matrix);
    }

    /** Told the matrix when the last finger is lifted. */
    public interface OnTouchEndListener {
        void onTouchEnd(Matrix matrix);
    }

    public final MatrixState matrixState = new MatrixState();
    public OnMatrixChangeListener touchStateListener;
    public OnTouchEndListener touchEndListener;
    public boolean useRotate = true;
    public boolean useSingleMove = false;
    public float maxScale = Float.MAX_VALUE;
    private float lastX, lastY, lastSpan, lastAngle;
    private int lastCount;

    public TouchMatrixView(Context context) {
        super(context);
    }

    public TouchMatrixView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseRotate(boolean useRotate) {
        this.useRotate = useRotate;
    }

    public void setUseSingleMove(boolean useSingleMove) {
        this.useSingleMove = useSingleMove;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        int action = event.getActionMasked();
        boolean lifting = action == MotionEvent.ACTION_POINTER_UP;
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        float span = count > 1 ? (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) : 0;
        float angle = count > 1 ? (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) : 0;
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            Matrix m = matrixState.matrix;
            if (count > 1 || useSingleMove) {
                m.postTranslate(x - lastX, y - lastY);
            }
            if (count > 1 && lastSpan > 0) {
                float s = span / lastSpan;
                float current = currentScale();
                if (current * s > maxScale) {
                    s = maxScale / current;
                }
                m.postScale(s, s, x, y);
                if (useRotate) {
                    m.postRotate(angle - lastAngle, x, y);
                }
            }
            if (touchStateListener != null) {
                touchStateListener.onMatrixChange(m);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touchEndListener != null) {
            touchEndListener.onTouchEnd(matrixState.matrix);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        // A lifted pointer changes the centre: the next move starts from the new one.
        lastCount = lifting ? -1 : count;
        return true;
    }

    /** The scale of the matrix relative to the one it started from. */
    private float currentScale() {
        float[] v = new float[9];
        matrixState.matrix.getValues(v);
        float[] o = new float[9];
        matrixState.originMatrix.getValues(o);
        float origin = (float) Math.hypot(o[Matrix.MSCALE_X], o[Matrix.MSKEW_Y]);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]) / (origin == 0 ? 1 : origin);
    }
}
