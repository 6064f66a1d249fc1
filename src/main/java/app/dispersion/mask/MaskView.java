/*
 * Lets the user paint a mask with one finger and pan or zoom the view with two. Single-finger
 * events grow one TouchPoint list per stroke in strokes, and paths keeps one Path per stroke at
 * the same index, rebuilt after each handled event. onDraw paints lastMask, then each stroke in
 * list order, red or punched out with DST_OUT when its first point has editType 1, then a cursor
 * ring. Finished strokes go onto undoStack as ShapeGroup records that undo and redo move between
 * the stacks. Two-finger gestures change scale and translation and call
 * DrawMaskActivity.updateMask.
 */
package app.dispersion.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.dispersion.brush.MaskListenerImpl;
import app.model.shape.BaseShape;
import app.model.shape.ShapeGroup;
import android.util.Log;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MaskView extends View {

    /**
     * Divided by the current scaleX in onDraw so the cursor ring keeps about this screen width at
     * any zoom; at scale 2 the paint width is 1.5.
     */
    private static final float cursorStrokeSize = 3.f;

    /**
     * Holds the ShapeGroup records pushed on ACTION_UP; undo and redo cast every popped entry to
     * ShapeGroup, so only that type may be pushed here.
     */
    public final Stack<BaseShape> undoStack = new Stack<>();
    public final Stack<BaseShape> redoStack = new Stack<>();
    public final Paint strokePaint = new Paint();
    /**
     * DST_OUT clears already drawn pixels wherever the source stroke is opaque, which is how erase
     * strokes remove mask.
     */
    public final Xfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public final Xfermode drawMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    public final Paint cursorPaint = new Paint();
    /**
     * Reused at each pinch end to compute where the scaled and translated view's corners land.
     */
    public final Matrix transformMatrix = new Matrix();

    public MaskListener host;
    /**
     * Earlier mask drawn under all strokes, stretched into maskRect; skipped once recycled.
     */
    @Nullable
    public Bitmap lastMask;
    /**
     * Created on first use as the full view bounds and then kept, so a later size change does not
     * update it.
     */
    @Nullable
    public Rect maskRect;
    /**
     * Finger midpoint at pinch start; each move adds the offset from this fixed point to the
     * translation.
     */
    public PointF centerPoint;
    /**
     * Cursor position in view coordinates; set to null at pinch start, which hides the cursor
     * ring.
     */
    public PointF lastPoint;
    /**
     * Stamped into each new TouchPoint; onDraw treats a stroke as erasing when its first point
     * carries 1.
     */
    public int editType;
    public boolean cursorVisible = true;
    /**
     * Stroke width in view units, not screen pixels; setRadius divides by the current scale to get
     * it.
     */
    public float brushRadius = 160.f;
    /**
     * The stroke being drawn; the same list object is also an element of strokes.
     */
    public List<TouchPoint> currentStroke = null;
    /**
     * One point list per stroke, kept in step with paths by index; later entries paint over
     * earlier ones.
     */
    public List<List<TouchPoint>> strokes = new ArrayList<>(100);
    public List<Path> paths = new ArrayList<>();
    // 0、1、2 三种触摸模式，为 1 时不绘制笔画
    public int touchMode = 0;
    /**
     * Finger spacing in pixels at pinch start; not updated while the pinch moves.
     */
    public double pinchDistance = 0;

    /**
     * Both paints use round caps and joins so a polyline of samples renders as a continuous brush
     * trail with rounded ends.
     */
    public MaskView(Context context) {
        super(context);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        cursorPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Begins a stroke with one point at the current radius and edit type, adding an empty Path so
     * paths keeps the same length as strokes; the path is filled on the next move or rebuild.
     */
    public final void startStroke(PointF point) {
        currentStroke = new ArrayList<>(100);
        currentStroke.add(new TouchPoint(point, brushRadius, editType));
        strokes.add(currentStroke);
        paths.add(new Path());
    }

    /**
     * Regenerates every Path from strokes, one per stroke and in the same order, so onDraw can
     * pair strokes.get(i) with paths.get(i). A null or empty stroke still gets an empty Path to
     * hold its index.
     */
    public synchronized void rebuildPaths() {
        if (paths == null) {
            paths = new ArrayList<>();
        }
        paths.clear();
        for (int i = 0; i < strokes.size(); i++) {
            List<TouchPoint> stroke = strokes.get(i);
            if (stroke == null || stroke.size() == 0) {
                paths.add(new Path());
                continue;
            }

            // The extra point is written into the stroke itself, so a tap at (10,10) becomes the
            // points (10,10) and (11,11) from then on, giving the path a segment that the round
            // cap draws as a dot.
            if (stroke.size() == 1) {
                PointF p = stroke.get(0).point;
                // 画点的话，需要加一个点
                stroke.add(new TouchPoint(new PointF(p.x + 1, p.y + 1), stroke.get(0).radius, stroke.get(0).editType));
            }

            Path path = new Path();

            path.moveTo(stroke.get(0).point.x, stroke.get(0).point.y);
            for (int j = 1; j < stroke.size(); j++) {
                PointF p = stroke.get(j).point;
                path.lineTo(p.x, p.y);
            }

            paths.add(path);
        }
    }

    /**
     * Euclidean distance; (0,0) to (3,4) gives 5.
     */
    public final double distance(PointF point1, PointF point2) {
        float x2 = (point1.x - point2.x) * (point1.x - point2.x);
        float y2 = (point1.y - point2.y) * (point1.y - point2.y);
        return Math.sqrt(x2 + y2);
    }

    /**
     * Renders the view's own drawing into a new getWidth() x getHeight() ARGB bitmap. Returns null
     * before layout or when allocation runs out of memory. It hides the cursor first and leaves it
     * hidden until the next ACTION_DOWN, so the ring is not in the result.
     */
    public Bitmap getMaskBitmap() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        cursorVisible = false;

        Bitmap maskBitmap = null;
        try {
            maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(maskBitmap);
            draw(canvas);
        } catch (OutOfMemoryError e) {
            System.gc();
            Log.e("MaskView", "Picture cannot load normal or Memory limited, try again later or restart app again.");
            return null;
        }

        return maskBitmap;
    }

    /**
     * In touchMode 1 only the base View drawing runs, so neither mask nor strokes show. Strokes
     * are painted in list order, so an erase stroke removes earlier strokes and lastMask under it
     * but not strokes drawn after it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (touchMode == 1) {
            super.onDraw(canvas);
            return;
        }

        if (this.lastMask != null && !lastMask.isRecycled()) {
            if (maskRect == null) {
                maskRect = new Rect(0, 0, getWidth(), getHeight());
            }

            strokePaint.setXfermode(drawMode);
            canvas.drawBitmap(lastMask, null, maskRect, strokePaint);
        }

        strokePaint.setStrokeWidth(brushRadius);
        for (int i = 0; i < strokes.size(); i++) {
            List<TouchPoint> stroke = strokes.get(i);
            if (stroke == null || stroke.size() == 0) {
                continue;
            }

            float radius = stroke.get(0).radius; // 以笔画中的第一个点来决定这条笔画的笔触大小
            strokePaint.setStrokeWidth(radius);

            // Color is only set for drawing strokes; with DST_OUT only the source alpha matters,
            // so an erase stroke needs none.
            boolean erasing = stroke.get(0).editType == 1;
            if (erasing) {
                strokePaint.setXfermode(eraseMode);
            } else {
                strokePaint.setColor(Color.RED);
                strokePaint.setXfermode(drawMode);
            }

            // Skips a stroke whose path is missing instead of throwing when the two lists are out
            // of step.
            if (i < paths.size()) {
                canvas.drawPath(paths.get(i), strokePaint);
            }

        }

        cursorPaint.setStrokeWidth(cursorStrokeSize / getScaleX());
        if (lastPoint != null && cursorVisible) {
            // Radius is half of brushRadius because brushRadius is the full stroke width, so the
            // ring outlines the brush's footprint.
            canvas.drawCircle(lastPoint.x, lastPoint.y, brushRadius / 2f, cursorPaint);
        }

        super.onDraw(canvas);
    }


    /**
     * Handles one- and two-finger input and returns true for it; three or more fingers or a
     * disabled view return false so the events are not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        if (event.getPointerCount() > 2) {
            return false; // 目前只支持两指
        } else if (event.getPointerCount() == 2) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // A second finger turns the gesture into a pinch: the half-drawn stroke is taken
                // out of strokes and emptied, the start spacing and midpoint are saved, and
                // touchMode 2 keeps the rest of the gesture from recording a stroke. The host is
                // cast to MaskListenerImpl without a check.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 两个指头还要把废笔画去除
                    strokes.remove(currentStroke);

                    PointF p1 = new PointF(event.getX(0), event.getY(0));
                    PointF p2 = new PointF(event.getX(1), event.getY(1));
                    pinchDistance = distance(p1, p2); // 两指初始距离

                    centerPoint = new PointF((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f); // 两指初始位置中点
                    lastPoint = null;
                    touchMode = 2;

                    currentStroke.clear();// 清空废笔画中的点

                    RelativeLayout magnifyView = ((MaskListenerImpl) host).activity.magnifyView;
                    if (magnifyView != null) {
                        magnifyView.setVisibility(INVISIBLE);
                    }
                    break;
                // Scale grows by the change in finger spacing divided by view width, measured
                // against the fixed start spacing, so each move event adds the whole difference
                // again: width 1000, start 200, now 300 adds 0.1 per event. Translation works the
                // same way from centerPoint.
                case MotionEvent.ACTION_MOVE:

                    p1 = new PointF(event.getX(0), event.getY(0));
                    p2 = new PointF(event.getX(1), event.getY(1));
                    float currentDistance = (float) ((distance(p1, p2) - pinchDistance) / getWidth()); // 与初始pinchDistance的距离差
                    float scale = getScaleX() + currentDistance;
                    setScale(scale);

                    PointF currentPosition = new PointF((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f);
                    float dx = currentPosition.x - centerPoint.x;
                    float dy = currentPosition.y - centerPoint.y;
                    float x = getTranslationX() + dx;
                    float y = getTranslationY() + dy;
                    setTranslationX(x);
                    setTranslationY(y);

                    DrawMaskActivity.updateMask(((MaskListenerImpl) host).activity);
                    break;
                // Ends a pinch by raising scale to at least 1 and shifting the view so no gap
                // shows between its edges and the screen edges.
                case MotionEvent.ACTION_POINTER_UP:
                    int screenW = getWidth();
                    int screenH = getHeight();
                    float currentScale = getScaleX();
                    // 防止缩小出去
                    if (currentScale < 1.0f) {
                        setScale(1.0f);
                        currentScale = 1.0f;
                    }

                    // 先记录下当前位置
                    float transX = getTranslationX();
                    float transY = getTranslationY();
                    // 转换矩阵
                    transformMatrix.reset();
                    // Mirrors scaling about the view centre followed by translation, to find where
                    // corners (0,0) and (w,h) end up on screen.
                    transformMatrix.postScale(currentScale, currentScale, screenW / 2.0f, screenH / 2.0f);
                    transformMatrix.postTranslate(transX, transY);
                    // 找到该矩阵下视图在屏幕中的位置
                    float[] tempXY = new float[]{0, 0, screenW, screenH};
                    transformMatrix.mapPoints(tempXY);
                    // Example: w = 1000, scale 2, transX 600 maps x = 0 to 500 + 2*(0-500) + 600 =
                    // 100, so transX becomes 500 and the left edge sits at 0. With scale at least
                    // 1 the mapped width is at least w, so the left and right fixes cannot both
                    // apply; the same holds vertically.
                    if (tempXY[0] > 0) {
                        setTranslationX(transX - tempXY[0]);
                    }

                    if (tempXY[1] > 0) {
                        setTranslationY(transY - tempXY[1]);
                    }

                    if (tempXY[2] < screenW) {
                        setTranslationX(transX + screenW - tempXY[2]);
                    }

                    if (tempXY[3] < screenH) {
                        setTranslationY(transY + screenH - tempXY[3]);
                    }

                    DrawMaskActivity.updateMask(((MaskListenerImpl) host).activity);
                    break;
            }
            // Brings paths back in step with strokes after the pinch removed the partial stroke.
            rebuildPaths();
            this.invalidate();
            return true;
        }

        // A gesture already in mode 1 or 2 stays in mode 2, so a finger left over after a pinch
        // moves the cursor but its stroke is dropped on ACTION_UP; ACTION_DOWN below resets to 0
        // for a fresh touch.
        if (touchMode == 2 || touchMode == 1) {
            touchMode = 2;
        } else {
            touchMode = 0;
        }

        // Each single-finger event moves the cursor ring, including move and up.
        PointF touchPoint = new PointF(event.getX(), event.getY());
        lastPoint = touchPoint;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;

                // 开始一条路径
                startStroke(touchPoint);

                cursorVisible = true;
                break;
            // A move with no stroke yet starts one here. Otherwise the point is appended and the
            // last path is replaced by one through every point so far; the catch covers an empty
            // paths list. In both cases the event is passed on to the host activity's onTouch.
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    startStroke(touchPoint);
                } else {
                    // 把当前点添加到路径中
                    currentStroke.add(new TouchPoint(touchPoint, brushRadius, editType));
                    // 更新路径
                    Path path = new Path();
                    path.moveTo(currentStroke.get(0).point.x, currentStroke.get(0).point.y);
                    for (int i = 1; i < currentStroke.size(); i++) {
                        PointF point = currentStroke.get(i).point;
                        path.lineTo(point.x, point.y);
                    }

                    try {
                        paths.remove(paths.size() - 1);
                    } catch (Exception ignored) {
                    }
                    paths.add(path);
                }

                ((MaskListenerImpl) host).activity.onTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                // Only a plain one-finger stroke is recorded: it becomes a ShapeGroup with the
                // same radius before and after, and redo history is discarded. After a pinch the
                // leftover stroke is removed instead.
                if (currentStroke.size() > 0 && touchMode == 0) {
                    ShapeGroup undo = new ShapeGroup(currentStroke, brushRadius, brushRadius, editType, editType);
                    undoStack.push(undo);
                    redoStack.clear();
                } else {
                    strokes.remove(currentStroke);
                }
                RelativeLayout magnifyView = ((MaskListenerImpl) host).activity.magnifyView;
                if (magnifyView != null)
                    magnifyView.setVisibility(INVISIBLE);
                break;
        }

        rebuildPaths();
        this.invalidate();
        return true;
    }

    /**
     * Takes back the last stroke or brush-size change; a stroke goes from strokes, a size change
     * restores the radius it had before.
     */
    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // The cast needs every entry to be a ShapeGroup; null items marks a brush-size record
        // rather than a stroke.
        ShapeGroup record = (ShapeGroup) undoStack.pop();
        redoStack.push(record);
        if (record.items != null) {
            strokes.remove(record.items);
        } else {
            brushRadius = record.radiusBefore;
        }
        rebuildPaths();
        invalidate();
    }

    /**
     * Reverses undo by moving the record back to undoStack. A redone stroke is appended to the end
     * of strokes, so it now paints above strokes drawn after it originally; a size record
     * reapplies radiusAfter.
     */
    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        ShapeGroup record = (ShapeGroup) redoStack.pop();
        undoStack.push(record);
        if (record.items != null) {
            strokes.add(record.items);
        } else {
            brushRadius = record.radiusAfter;
        }
        rebuildPaths();
        invalidate();
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setLastMask(@Nullable Bitmap lastMask) {
        this.lastMask = lastMask;
    }

    /**
     * Turns an on-screen radius into view units: 80 at scale 2 gives 40. Results of 1 or less
     * become 1.
     */
    public void setRadius(int radius) {
        this.brushRadius = radius / getScaleX();
        if (brushRadius <= 1) {
            brushRadius = 1;
        }
    }

    /**
     * Same conversion and lower bound of 1 as the int overload.
     */
    public void setRadius(float radius) {
        this.brushRadius = radius / getScaleX();
        if (brushRadius <= 1) {
            brushRadius = 1;
        }
    }

    /**
     * Clamps scale to 0.7..7 and keeps the brush's on-screen size: brushRadius times the old scale
     * is read before scaling and divided by the new scale after, so 40 at scale 2 becomes 20 at
     * scale 4.
     */
    public void setScale(float scale) {
        // 0.7-7.0
        scale = Math.max(0.7f, scale);
        scale = Math.min(7f, scale);
        float targetRadius = brushRadius * getScaleX();

        setScaleX(scale);
        setScaleY(scale);

        setRadius(targetRadius);
    }

    /**
     * Hiding the view also hides the host's magnifier; host may still be unset, so it is checked
     * for null first.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == INVISIBLE || visibility == GONE) {
            if (host != null) {
                RelativeLayout magnifyView = ((MaskListenerImpl) host).activity.magnifyView;
                if (magnifyView != null)
                    magnifyView.setVisibility(INVISIBLE);
            }
        }
    }

}
