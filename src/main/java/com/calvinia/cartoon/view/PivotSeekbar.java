/*
 * Draws a horizontal seekbar whose filled segment always runs between a fixed pivot value and the
 * thumb, with an optional image and an integer label above the thumb, and drives the face breeder
 * edit panel from touch. Geometry is measured on the first onDraw and cached in fields that
 * onTouchEvent then uses for hit testing and value mapping, so touches only make sense after the
 * view has drawn once. A drag starts on ACTION_DOWN near the thumb, which selects the panel's
 * current parameter. Each ACTION_MOVE updates progress, the value tip and, for local shader
 * parameters, the shared render intensities. ACTION_UP records a new edit state or looks up a
 * cached server result, then logs the change.
 */
package com.calvinia.cartoon.view;

import common.NetworkUtils;
import app.calvalor.task.BitmapUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import shader.ShaderParams;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.facebreeder.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.facebreeder.bean.FBPanelParam;
import com.calvinia.cartoon.feature.facebreeder.bean.FBState;
import com.calvinia.cartoon.feature.facebreeder.view.FBPanelSeekbarView;
import com.calvinia.cartoon.feature.facebreeder.view.FaceBreederEditPanel;
import com.calvinia.cartoon.feature.facebreeder.view.PanelSeekbarChangeListener;

import fbstate.FBParamsHelper;
import fbstate.FBStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.Analytics;

import shader.ShaderType;


public class PivotSeekbar extends View {

    /**
     * Declares no methods; onTouchEvent casts the stored listener to the panel's seekbar listener
     * type to reach the panel.
     */
    public interface SeekBarChangeListener {
    }

    public Drawable thumbDrawable;
    public Bitmap thumbBitmap;
    public int imageGap = 10;
    public boolean labelOnDrag = true;
    public boolean showImage = true;

    public SeekBarChangeListener seekListener;
    /**
     * Progress and pivotValue are mapped linearly between these bounds, so maxValue must differ
     * from minValue or both mappings divide by zero.
     */
    public int minValue = -50;
    public int maxValue = 50;
    public float progress = 20;
    public int trackWidth = 800;
    public int trackHeight = 12;
    public int cornerRadius = 20;
    public int trackColor = Color.GRAY;
    public int progressColor = Color.RED;
    public float thumbRadius = 14;
    public int thumbColor = Color.BLACK;
    public int pivotColor = Color.CYAN;
    public float pivotValue = 0;
    public float pivotRadius = 10;
    public int labelOffset = 48;
    public int labelColor = Color.WHITE;
    public int labelSize = 36;

    /**
     * Thumb x from the latest draw; the ACTION_DOWN hit test and getProgressPosition read it, so
     * it lags any progress change until the next draw.
     */
    public float progressX;
    public float trackY;
    public float labelBaseY;
    public final Paint paint;

    public boolean dragging = false;
    public boolean labelVisible = true;
    /**
     * Guards the one-time geometry computation in onDraw.
     */
    public boolean layoutReady;
    public int imageWidth, imageHeight;
    public float centerX, trackLeft, trackRight;
    public float pivotX;
    public final RectF trackRect, progressRect;


    public PivotSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
           // Attribute defaults differ from the field initializers, for example labelOnDrag falls
           // back to false and thumbColor to white; the initializer values apply only when the
           // view is built without attributes.
           TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PivotSeekbar, 0, 0);
            maxValue = ta.getInteger(R.styleable.PivotSeekbar_ps_maxValue, 50);
            minValue = ta.getInteger(R.styleable.PivotSeekbar_ps_minValue, -50);
            progress = ta.getFloat(R.styleable.PivotSeekbar_ps_progress, 0);
            trackWidth = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_trackWidth, 800);
            trackHeight = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_trackHeight, 12);
            cornerRadius = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_cornerRadius, 20);
            progressColor = ta.getColor(R.styleable.PivotSeekbar_ps_progressColor, Color.RED);
            trackColor = ta.getColor(R.styleable.PivotSeekbar_ps_trackColor, Color.GRAY);
            thumbColor = ta.getColor(R.styleable.PivotSeekbar_ps_thumbColor, Color.WHITE);
            thumbRadius = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_thumbRadius, 15);

            pivotColor = ta.getColor(R.styleable.PivotSeekbar_ps_pivotColor, Color.BLACK);
            pivotValue = ta.getFloat(R.styleable.PivotSeekbar_ps_pivotValue, 0);
            pivotRadius = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_pivotRadius, 10);

            thumbDrawable = ta.getDrawable(R.styleable.PivotSeekbar_ps_thumb);
            imageGap = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_imageGap, 10);
            labelOnDrag = ta.getBoolean(R.styleable.PivotSeekbar_ps_labelOnDrag, false);
            showImage = ta.getBoolean(R.styleable.PivotSeekbar_ps_showImage, true);

            labelOffset = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_labelOffset, 48);
            labelSize = ta.getDimensionPixelSize(R.styleable.PivotSeekbar_ps_labelSize, 36);
            labelColor = ta.getColor(R.styleable.PivotSeekbar_ps_labelColor, Color.WHITE);

            ta.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        RectF thumbRect = new RectF();
        trackRect = new RectF();
        progressRect = new RectF();

        // Rasterizes the thumb drawable once at its intrinsic size so onDraw can draw a bitmap;
        // otherwise imageWidth and imageHeight stay 0, and the track reserves only the thumb
        // diameter.
        if (showImage && thumbDrawable != null) {
            Bitmap bitmap = Bitmap.createBitmap(thumbDrawable.getIntrinsicWidth(), thumbDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            thumbDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            thumbDrawable.draw(canvas);
            thumbBitmap = bitmap;
            imageWidth = thumbBitmap.getWidth();
            imageHeight = thumbBitmap.getHeight();
        }
    }

    public float getProgress() {
        return progress;
    }

    public float getProgressPosition() {
        return progressX;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry comes from the size at the first draw. With width 830, height 100, thumbRadius
        // 15, trackHeight 12 and no image: trackWidth 800, trackLeft 15, trackRight 815, trackY
        // 91, so the track spans y 79 to 91 and its centre line at 85 sits one thumb radius above
        // the bottom edge.
        if (!layoutReady) {
            centerX = getWidth() / 2;
            trackY = getHeight() - thumbRadius + trackHeight / 2f;
            labelBaseY = trackY - trackHeight/2;
            trackWidth = (int) (getWidth() - Math.max(imageWidth, thumbRadius*2));
            trackLeft = centerX - trackWidth / 2f;
            trackRight = centerX + trackWidth / 2f;
            // With the default range -50 to 50 and pivotValue 0 on that 800-pixel track, pivotX =
            // 15 + 50 * 800 / 100 = 415, the centre.
            pivotX = trackLeft + (pivotValue - minValue) * (trackRight-trackLeft) * 1.0f / (maxValue - minValue);

            // When the label shows only during drags, it starts hidden.
            labelVisible = !labelOnDrag;
            layoutReady = true;
        }

        paint.setColor(trackColor);
        paint.setStrokeWidth(trackHeight);
        paint.setStyle(Paint.Style.FILL);
        trackRect.left = trackLeft;
        trackRect.top = trackY - trackHeight;
        trackRect.right = trackLeft + trackWidth;
        trackRect.bottom = trackY;
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        // Progress 20 maps to 15 + 70 * 800 / 100 = 575 on the example track.
        progressX = trackLeft + (progress - minValue) * trackWidth / (maxValue - minValue);
        paint.setColor(progressColor);
        progressRect.top = trackY - trackHeight;
        progressRect.bottom = trackY;
        // Ordering the two x values lets the fill grow to either side of the pivot, so progress 20
        // fills 415 to 575 and progress -25 fills 215 to 415.
        progressRect.left = Math.min(pivotX, progressX);
        progressRect.right = Math.max(pivotX, progressX);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        paint.setColor(pivotColor);
        // Both circles sit on the track's centre line; the thumb is drawn after the pivot, so it
        // covers the pivot when they meet.
        canvas.drawCircle(pivotX, trackY-trackHeight/2f, pivotRadius, paint); //pivot
        paint.setColor(thumbColor);
        canvas.drawCircle(progressX, trackY-trackHeight/2f, thumbRadius, paint); //thumb

        if (showImage && labelVisible) {
            if (thumbDrawable != null && thumbBitmap != null) {
                // The image is centred on progressX, and its bottom edge sits imageGap above the
                // top of the thumb.
                canvas.drawBitmap(thumbBitmap, progressX-imageWidth/2f, labelBaseY-thumbRadius - imageGap - imageHeight, paint); // 绘制 PNG 图片
            }
            paint.setTextSize(labelSize);
            paint.setColor(labelColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label truncates toward zero, so 20.7 shows 20; its baseline is labelOffset above
            // the top of the thumb.
            canvas.drawText(((int)progress) + "", progressX, labelBaseY-thumbRadius - labelOffset, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume the gesture.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit test is 40 pixels either side of the thumb centre and inside the bottom band
                // twice the thumb radius tall, where onDraw places the thumb. A miss returns false
                // from ACTION_DOWN, so the framework sends this view no further events of that
                // gesture.
                if (event.getX() > progressX - 40 && event.getX() < progressX + 40 &&
                        event.getY() < getHeight() && event.getY() > getHeight() - thumbRadius * 2) {
                    dragging = true;
                    if (seekListener != null) {
                        float value = progress;
                        // The listener is always the face breeder panel's seekbar listener
                        FBPanelSeekbarView.PanelSeekListener listener = (FBPanelSeekbarView.PanelSeekListener) seekListener;
                        FaceBreederEditPanel panel = ((PanelSeekbarChangeListener) listener.callback).panel;
                        // Records the container position on the panel when a drag starts.
                        panel.indicatorX = panel.binding.cardContainer.getX();
                        panel.indicatorY = panel.binding.cardContainer.getY();
                        // seekbarViews and panelParams are indexed in parallel: the index of this
                        // bar's owner view selects the parameter being edited, which later move
                        // and up handling reads through panel.currentParam.
                        for (int i = 0; i < panel.seekbarViews.size(); i++) {
                            FBPanelSeekbarView view = (FBPanelSeekbarView) panel.seekbarViews.get(i);
                            FBPanelSeekbarView ownerView = listener.seekbarView;
                            if (view == ownerView) {
                                panel.currentSeekbar = ownerView;
                                panel.currentParam = panel.panelParams.get(i);
                                FaceBreederEditPanel.updateIndicator(panel, value);
                                panel.binding.valueText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (labelOnDrag) {
                        labelVisible = true;
                    }
                    // Touch x is truncated to a whole pixel and clamped at the track ends. On the
                    // track from 15 to 815 with range -50 to 50, x 215 gives (int) (-50 + 200 *
                    // 100 / 800) = -25.
                    int x = (int) event.getX();
                    if (x >= trackRight) {
                        progress = maxValue;
                    }
                    else if (x <= trackLeft) {
                        progress = minValue;
                    }
                    else {
                        progress = (int) (minValue + (x - trackLeft) * (maxValue - minValue) / trackWidth);
                    }

                    // Redraws the thumb; progressX is refreshed only by that draw.
                    invalidate();
                    if (seekListener != null) {
                        float value = progress;
                        FaceBreederEditPanel panel = ((PanelSeekbarChangeListener) ((FBPanelSeekbarView.PanelSeekListener) seekListener).callback).panel;
                        FaceBreederEditPanel.updateIndicator(panel, value);
                        FBPanelParam param = panel.currentParam;
                        // The parameter always takes the seekbar value; server parameters skip the
                        // shader update and are handled on ACTION_UP.
                        param.value = (int) value;
                        if (!param.isServer && !TextUtils.isEmpty(param.shaderTypeString)) {
                            int paramMin = param.minValue;
                            // Normalizes over the parameter's own range, not the bar's: with a
                            // parameter range 0 to 100, value 25 gives 0.25, or 0.75 when
                            // directionInverse is set.
                            float intensity = (value - paramMin) / (param.maxValue - paramMin);
                            if (param.directionInverse) {
                                intensity = 1.0F - intensity;
                            }
                            // The shader type's enum ordinal selects the slot written in the
                            // shared float arrays; valueOf throws if the string names no
                            // ShaderType constant.
                            int ordinal = ShaderType.valueOf(param.shaderTypeString).ordinal();
                            ShaderParams baseParams = NetworkUtils.baseParams;
                            // Without base params, the intensity is written unchanged into both
                            // arrays.
                            if (baseParams == null) {
                                ShaderParams currentParams = NetworkUtils.currentParams;
                                currentParams.b[ordinal] = intensity;
                                currentParams.c[ordinal] = intensity;
                            } else {
                                // Offset the new value by the base value around the 0.5 midpoint
                                float baseValue = baseParams.b[ordinal];
                                ShaderParams currentParams = NetworkUtils.currentParams;
                                // For example intensity 0.25 with base 0.6 gives 0.35; nothing
                                // clamps the result, so it can fall outside 0 to 1.
                                float adjusted = intensity + baseValue - 0.5F;
                                currentParams.b[ordinal] = adjusted;
                                currentParams.c[ordinal] = adjusted;
                            }
                            // A missing or too-short landmark array only shows a message; the
                            // render is still requested.
                            float[] faceLandmarks = NetworkUtils.faceLandmarks;
                            if (faceLandmarks == null || faceLandmarks.length < 2) {
                                BitmapUtils.showToast(R.string.cannot_find_face);
                            }
                            panel.activity.surfaceView.renderer.requestRender();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // This runs only for gestures that began on the thumb, because a missed
                // ACTION_DOWN returned false.
                if (labelOnDrag) {
                    labelVisible = false;
                }
                invalidate();
                if (seekListener != null) {
                    FaceBreederEditPanel panel = ((PanelSeekbarChangeListener) ((FBPanelSeekbarView.PanelSeekListener) seekListener).callback).panel;
                    // Server parameters are not rendered locally: the first stored state whose
                    // server params match the panel's is reused, and its cache path, or null when
                    // none matches, goes to the panel's image callback.
                    if (panel.currentParam.isServer) {
                        FBStateManager manager = FBStateManager.getInstance();
                        ArrayList serverParams = panel.serverParams;
                        String cacheImagePath = null;
                        for (Object item : manager.states) {
                            FBState state = (FBState) item;
                            if (state.isServerParamSame(serverParams)) {
                                cacheImagePath = state.cacheImagePath;
                                break;
                            }
                        }
                        panel.serverParamChangedCallback.onCallback(cacheImagePath);
                    } else {
                        // Local parameters push a new state. It reuses the current state's cached
                        // image path, takes a copy of its parameter groups, applies the one
                        // changed parameter, and is added to the manager, after which the
                        // activity's state buttons refresh.
                        FBStateManager manager = FBStateManager.getInstance();
                        FBPanelParam param = panel.currentParam;
                        FBState state = new FBState();
                        ArrayList states = manager.states;
                        state.cacheImagePath = ((FBState) states.get(manager.currentIndex)).cacheImagePath;
                        List<FBEditPanelGroup> params = ((FBState) states.get(manager.currentIndex)).params;
                        state.params = FBParamsHelper.getInstance().copyGroups(params);
                        state.changeSingleLocalParam(param);
                        manager.addState(state);
                        panel.activity.updateStateButtons();
                    }
                    FBPanelParam param = panel.currentParam;
                    // The key joins the group name and the English parameter name, so equal
                    // parameter names in different groups are logged separately.
                    String eventKey = panel.panelGroup.groupName + "_" + param.name_en;
                    HashMap<String, Boolean> loggedEvents = panel.seekbarEnabledFlags;
                    // Each parameter is logged only once
                    if (loggedEvents.get(eventKey) == null) {
                        Analytics.logEvent("Evvito_\u634f\u8138_\u8c03\u53c2_" + eventKey);
                        Analytics.logEvent("Evvito_\u634f\u8138_\u8c03\u53c2_\u5206\u7c7b_" + panel.panelGroup.groupName);
                        loggedEvents.put(eventKey, Boolean.TRUE);
                    }
                    // Hides the tip shown on ACTION_DOWN.
                    panel.binding.valueText.setVisibility(View.GONE);
                }
                // Clearing dragging makes this event return false.
                dragging = false;
                break;
        }
        // Returning true while a drag is active keeps the gesture's later events coming to this
        // view.
        return dragging;
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
        seekListener = listener;
    }

    /**
     * Stored as given, without clamping to the range; unlike dragging, it may hold a fractional
     * value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * This and setPivotColor take effect only on the next draw, because neither calls invalidate.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setPivotColor(int pivotColor) {
        this.pivotColor = pivotColor;
    }
}
