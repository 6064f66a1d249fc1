/*
 * Keeps the brush radius in step with the seek bar and records each finished drag as one undoable
 * radius change. The radius at the start of a drag is kept in startRadius and paired with the
 * final radius when the drag ends.
 */
package app.dispersion.brush;

import android.graphics.PointF;
import android.widget.SeekBar;

import app.model.shape.ShapeGroup;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public class MaskRadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public float startRadius;
    public final DrawMaskActivity activity;

    public MaskRadiusSeekBarListener(DrawMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same 10 + progress formula as InitMaskViewTask; invalidate redraws the brush cursor at
        // its new size.
        activity.maskView.setRadius(10.0F + progress);
        activity.maskView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startRadius = activity.maskView.brushRadius;
        // With no touch point yet, the cursor is centred on the view so the size change can be
        // seen while dragging.
        if (activity.maskView.lastPoint == null) {
            activity.maskView.cursorVisible = true;
            activity.maskView.lastPoint = new PointF(
                activity.maskView.getWidth() / 2.0F,
                activity.maskView.getHeight() / 2.0F
            );
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 添加到撤销操作
        activity.maskView.undoStack.push(new ShapeGroup(null,
            startRadius,
            activity.maskView.brushRadius,
            activity.maskView.editType,
            activity.maskView.editType
        ));
        // A new action makes the stored redo history no longer apply.
        activity.maskView.redoStack.clear();
    }
}
