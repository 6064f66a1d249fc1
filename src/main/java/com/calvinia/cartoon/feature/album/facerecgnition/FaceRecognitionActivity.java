/*
 * Shows a photo, highlights the faces found in it, and lets the user zoom onto one face, switch to
 * the next face, start processing or leave. onCreate binds every view, reads the "imagePath" extra
 * and the template type, and wires the click handlers. It then starts a 15-second PreProcessTimer
 * and posts a ShowFaceRunnable to the root view. The public fields (bitmap, matrix, offsets,
 * faceInfo, faceInfoList, faceStage, faceAction) are shared state that those helper classes and
 * the animation and touch listeners receive through `this`. Zooming runs fitFaceToView, then
 * clampMatrix, then a ValueAnimator. Leaving runs reportExitAndFinish. bitmap and binding must be
 * set before any zoom, clamp or touch setup runs.
 */
package com.calvinia.cartoon.feature.album.facerecgnition;

import app.analytics.Analytics;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import common.app.cartoon.feature.album.facerecognition.DelayedStartRunnable;
import common.app.cartoon.feature.album.facerecognition.FaceGeometry;
import common.app.cartoon.feature.album.facerecognition.FaceZoomEndListener;
import common.app.cartoon.feature.album.facerecognition.FaceZoomUpdateListener;
import common.app.cartoon.feature.album.facerecognition.FlyEndListener;
import common.app.cartoon.feature.album.facerecognition.FlyUpdateListener;
import common.app.cartoon.feature.album.facerecognition.PreProcessTimer;
import common.app.cartoon.feature.album.facerecognition.ShowFaceRunnable;
import common.app.cartoon.feature.album.facerecognition.TouchEndListener;
import common.app.cartoon.feature.album.facerecognition.TouchStateListener;
import app.calvalor.task.BitmapUtils;
import app.zendara.ZendaRaHelper;
import common.app.cartoon.feature.settings.SettingsStore;
import app.manager.AppSession;
import app.utils.MatrixResult;
import common.app.cartoon.util.MatrixState;
import app.util.TaskExecutor;
import app.face.detect.bean.FaceInfoBean;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityFaceRecognitionBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

import java.util.List;
import java.util.Locale;

public class FaceRecognitionActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Recycled in onDestroy; its width and height set the bounds used by clampMatrix and by the
     * touch view state.
     */
    public Bitmap bitmap;
    public ActivityFaceRecognitionBinding binding;
    public CountDownTimer countDownTimer;
    public FaceInfoBean faceInfo;
    public List<FaceInfoBean> faceInfoList;
    public String imagePath;
    public long startTime;
    public int pendingCount;
    /**
     * Current image transform; the face switch resets it to a plain translation by offsetX/offsetY
     * before zooming.
     */
    public Matrix matrix = new Matrix();
    public boolean isScaling = false;
    public float scale = 0.0f;
    /**
     * Added to face rectangle coordinates in fitFaceToView to turn them into view positions;
     * together with offsetY it also builds the unzoomed matrix.
     */
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    /**
     * Read by reportExitAndFinish, which checks values 0, 1 and 2; it is written outside this
     * class.
     */
    public int faceStage = 0;
    /**
     * fitFaceToView sets 3 and the face switch sets 2; reportExitAndFinish also checks 1, which no
     * code here sets.
     */
    public int faceAction = 0;
    /**
     * Stays -1 when the session has no toonItem, and reportExitAndFinish then logs no event.
     */
    public int templateType = -1;
    /**
     * Index into faceInfoList of the face shown now, advanced with wrap-around by the re-select
     * buttons.
     */
    public int[] faceIndexHolder = {0};

    /** Translates the matrix so that the mapped bitmap corners cover the centered bitmap bounds. */
    public final Matrix clampMatrix(Matrix matrix) {
        // Works on a copy, so the caller's matrix is left unchanged.
        Matrix m = new Matrix();
        m.set(matrix);
        int w = this.binding.imageView.getWidth();
        int h = this.binding.imageView.getHeight();
        int bw = this.bitmap.getWidth();
        int bh = this.bitmap.getHeight();
        // The rectangle the bitmap would fill if centred unscaled in the view. For example, a
        // 1080x1920 view and a 1000x800 bitmap give left 40, top 560, right 1040, bottom 1360.
        float left = (w - bw) / 2.0f;
        float top = (h - bh) / 2.0f;
        float right = left + bw;
        float bottom = top + bh;
        String.format(Locale.ROOT, "(%.2f,%.2f)-(%.2f,%.2f)\n(%.2f,%.2f)- (%.2f,%.2f)", Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(top), Float.valueOf(left), Float.valueOf(bottom), Float.valueOf(right), Float.valueOf(bottom));
        float[] src = {0.0f, 0.0f};
        float[] dst = new float[2];
        // Each corner is mapped after the shifts made for the earlier corners, so every later
        // check sees the image as already moved.
        m.mapPoints(dst, src);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", Float.valueOf(src[0]), Float.valueOf(src[1]), Float.valueOf(dst[0]), Float.valueOf(dst[1]));
        // The top-left corner must lie at or left of `left`; if it maps to x 100 with left 40, the
        // image moves by -60 so that the edge lands on 40.
        if (dst[0] > left) {
            m.postTranslate(left - dst[0], 0.0f);
        }
        if (dst[1] > top) {
            m.postTranslate(0.0f, top - dst[1]);
        }
        float[] src2 = {this.bitmap.getWidth(), 0.0f};
        float[] dst2 = new float[2];
        m.mapPoints(dst2, src2);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", Float.valueOf(src2[0]), Float.valueOf(src2[1]), Float.valueOf(dst2[0]), Float.valueOf(dst2[1]));
        // The top-right corner must reach at least `right`, or a gap would show on the right, so
        // the image is pushed right by the shortfall.
        if (dst2[0] < right) {
            m.postTranslate(right - dst2[0], 0.0f);
        }
        if (dst2[1] > top) {
            m.postTranslate(0.0f, top - dst2[1]);
        }
        float[] src3 = {0.0f, this.bitmap.getHeight()};
        float[] dst3 = new float[2];
        m.mapPoints(dst3, src3);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", Float.valueOf(src3[0]), Float.valueOf(src3[1]), Float.valueOf(dst3[0]), Float.valueOf(dst3[1]));
        if (dst3[0] > left) {
            m.postTranslate(left - dst3[0], 0.0f);
        }
        // The bottom corners must reach at least `bottom`; the two right-hand corners are checked
        // against `right` the same way.
        if (dst3[1] < bottom) {
            m.postTranslate(0.0f, bottom - dst3[1]);
        }
        float[] src4 = {this.bitmap.getWidth(), this.bitmap.getHeight()};
        float[] dst4 = new float[2];
        m.mapPoints(dst4, src4);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", Float.valueOf(src4[0]), Float.valueOf(src4[1]), Float.valueOf(dst4[0]), Float.valueOf(dst4[1]));
        if (dst4[0] < right) {
            m.postTranslate(right - dst4[0], 0.0f);
        }
        if (dst4[1] < bottom) {
            m.postTranslate(0.0f, bottom - dst4[1]);
        }
        return m;
    }

    /** Zooms the image so that the selected face is centered in the view. */
    public final void fitFaceToView() {
        this.faceAction = 3;
        RectF faceRect = FaceGeometry.getFaceRect(this.faceInfo, false);
        int viewW = this.binding.imageView.getWidth();
        int viewH = this.binding.imageView.getHeight();
        // The result is raised to at least 1, so choosing a face never shrinks the picture below
        // the current matrix.
        float fitRatio = FaceGeometry.computeFitScale(viewW, viewH, faceRect);
        if (fitRatio <= 1.0f) {
            fitRatio = 1.0f;
        }
        this.binding.imageView.getWidth();
        this.binding.imageView.getHeight();
        float tX = this.binding.imageView.getWidth() / 2.0f;
        float tY = this.binding.imageView.getHeight() / 2.0f;
        // The face centre in view space. Face centre (200,300), offsets (0,100) and a 1000x2000
        // view give aim (200,400) and a translation of (300,600), which moves the face to the view
        // centre (500,1000).
        float[] aim = {faceRect.centerX() + this.offsetX, faceRect.centerY() + this.offsetY};
        float tranX = tX - aim[0];
        float tranY = tY - aim[1];
        Matrix endMatrix = new Matrix();
        endMatrix.set(this.matrix);
        endMatrix.postTranslate(tranX, tranY);
        // The scale is applied after the translation and about the view centre, so the face stays
        // centred while it grows.
        endMatrix.postScale(fitRatio, fitRatio, tX, tY);
        // The unclamped target goes to the image view and the touch view at once. The clamped copy
        // below is what the end listener receives.
        this.binding.imageView.setImageMatrix(endMatrix);
        this.binding.touchView.matrixState.matrix.set(endMatrix);
        Matrix validPic = clampMatrix(endMatrix);
        endMatrix.set(validPic);
        float[] center = {tX, tY};
        // The translation delta runs from the current matrix to the clamped target over the bitmap
        // size. The update listener gets this delta, the scale and the view centre for the 500 ms
        // animation.
        MatrixResult delta = BitmapUtils.computeMatrixDelta(this.matrix, endMatrix, this.bitmap.getWidth(), this.bitmap.getHeight());
        float translateX2 = (float) delta.translateX;
        float translateY2 = (float) delta.translateY;
        String.format(Locale.ROOT, "scale=%.4f,tranX=%.4f,tranY=%.4f", Float.valueOf(fitRatio), Float.valueOf(translateX2), Float.valueOf(translateY2));
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new FaceZoomUpdateListener(this, fitRatio, center, translateX2, translateY2));
        valueAnimator.addListener(new FaceZoomEndListener(this, endMatrix));
        valueAnimator.start();
    }

    /**
     * Stores the chosen face index and that face's angle in both ZendaRaHelper and SettingsStore,
     * so the two always hold the same selection.
     */
    public final void saveFaceSelection(int idx, FaceInfoBean fi) {
        float rotation = fi.getAngle();
        ZendaRaHelper.getInstance().faceIndex = idx;
        ZendaRaHelper.getInstance().rotation = rotation;
        SettingsStore.getInstance().faceIndex = idx;
        SettingsStore.getInstance().faceAngle = rotation;
    }

    /**
     * Hides the pre-processing, face selection, progress and start panels; the top and bottom bars
     * stay as they are.
     */
    public final void hideOverlayViews() {
        // INVISIBLE: the views keep their layout space.
        this.binding.rlPreProcessing.setVisibility(View.INVISIBLE);
        this.binding.rlSelectFace.setVisibility(View.INVISIBLE);
        this.binding.progressBar.setVisibility(View.INVISIBLE);
        this.binding.llStartCartoon.setVisibility(View.INVISIBLE);
    }

    /**
     * Logs one analytics event for the exit. The event is picked by templateType (1, 2 or 4), then
     * faceStage (0, 1 or 2), and at stage 2 by faceAction (1, 2 or 3). Each template type sends
     * its own second argument. Any other combination logs nothing, and the activity finishes in
     * every case.
     */
    public final void reportExitAndFinish() {
        if (this.templateType == 1) {
            if (this.faceStage == 0) {
                Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u52a0\u8f7d\u8fd4\u56de", "1.0");
            } else if (this.faceStage == 1) {
                Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u672a\u68c0\u5230\u4eba\u8138\u70b9\u51fb\u9876\u8fd4\u56de", "1.0");
            } else if (this.faceStage == 2) {
                if (this.faceAction == 1) {
                    Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u52a8\u753b\u8fd4\u56de", "1.0");
                } else if (this.faceAction == 2) {
                    Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u9009\u62e9\u8fd4\u56de", "1.0");
                } else if (this.faceAction == 3) {
                    Analytics.logEvent("\u670d\u52a1\u5668\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u653e\u5927\u8fd4\u56de", "1.0");
                }
            }
        } else if (this.templateType == 2) {
            if (this.faceStage == 0) {
                Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u52a0\u8f7d\u8fd4\u56de", "1.2");
            } else if (this.faceStage == 1) {
                Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u672a\u68c0\u5230\u4eba\u8138\u70b9\u51fb\u9876\u8fd4\u56de", "1.2");
            } else if (this.faceStage == 2) {
                if (this.faceAction == 1) {
                    Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u52a8\u753b\u8fd4\u56de", "1.2");
                } else if (this.faceAction == 2) {
                    Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u9009\u62e9\u8fd4\u56de", "1.2");
                } else if (this.faceAction == 3) {
                    Analytics.logEvent("\u7ec4\u5408\u578b\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u653e\u5927\u8fd4\u56de", "1.2");
                }
            }
        } else if (this.templateType == 4) {
            if (this.faceStage == 0) {
                Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u52a0\u8f7d\u8fd4\u56de", "1.7");
            } else if (this.faceStage == 1) {
                Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u672a\u68c0\u5230\u4eba\u8138\u70b9\u51fb\u9876\u8fd4\u56de", "1.7");
            } else if (this.faceStage == 2) {
                if (this.faceAction == 1) {
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u52a8\u753b\u8fd4\u56de", "1.7");
                } else if (this.faceAction == 2) {
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u9009\u62e9\u8fd4\u56de", "1.7");
                } else if (this.faceAction == 3) {
                    Analytics.logEvent("\u52a8\u6001\u6a21\u677f\u9884\u5904\u7406\u9875_\u4eba\u8138\u653e\u5927\u8fd4\u56de", "1.7");
                }
            }
        }
        finish();
    }

    /**
     * The start work does not run inside the click callback; it is handed to TaskExecutor with
     * zero delay.
     */
    public final void scheduleStart() {
        DelayedStartRunnable delayedStartRunnable = new DelayedStartRunnable(this);
        TaskExecutor.post(delayedStartRunnable, 0L);
    }

    /**
     * Needs activity.bitmap and activity.binding to be set. Rotation is turned off, single-finger
     * moves are allowed, and zoom is capped at 10x.
     */
    public static void setupTouchView(FaceRecognitionActivity activity) {
        activity.binding.touchView.setUseRotate(false);
        activity.binding.touchView.setUseSingleMove(true);
        activity.binding.touchView.setMaxScale(10.0f);
        TouchMatrixView touchMatrixView = activity.binding.touchView;
        Matrix matrix = activity.matrix;
        int width = activity.bitmap.getWidth();
        int height = activity.bitmap.getHeight();
        // The current and origin matrices both start from the activity's matrix, so touch gestures
        // begin from the transform that is on screen.
        touchMatrixView.matrixState.matrix.set(matrix);
        touchMatrixView.matrixState.originMatrix.set(matrix);
        MatrixState matrixState = touchMatrixView.matrixState;
        matrixState.width = width;
        matrixState.height = height;
        TouchMatrixView touchView = activity.binding.touchView;
        touchView.touchStateListener = new TouchStateListener(activity);
        touchView.touchEndListener = new TouchEndListener(activity);
    }

    public static void animateToMatrix(FaceRecognitionActivity activity, Matrix matrix, Matrix matrix2) {
        // Does nothing once the activity is finishing or destroyed, so no animation starts on
        // views that are going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The bitmap centre is mapped through both matrices, and their difference is the distance
        // the 200 ms animation covers. For an 800x600 bitmap the centre is (400,300); a start
        // shift of (10,20) maps it to (410,320) and an end shift of (50,-30) to (450,270), giving
        // dx 40 and dy -50.
        float[] center = {activity.bitmap.getWidth() / 2.0f, activity.bitmap.getHeight() / 2.0f};
        float[] mappedStart = new float[2];
        float[] mappedEnd = new float[2];
        matrix.mapPoints(mappedStart, center);
        matrix2.mapPoints(mappedEnd, center);
        float dx = mappedEnd[0] - mappedStart[0];
        float dy = mappedEnd[1] - mappedStart[1];
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.setDuration(200L);
        valueAnimatorOfFloat.addUpdateListener(new FlyUpdateListener(activity, dx, dy, matrix));
        valueAnimatorOfFloat.addListener(new FlyEndListener(activity, matrix2));
        valueAnimatorOfFloat.start();
    }

    @Override
    public void onBackPressed() {
        reportExitAndFinish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_face_recognition, null, false);
        // `i` always holds the ID of the view being looked up, so the exception at the end names
        // the first view that is missing.
        int i = R.id.faceRectView;
        FaceRecognitionAnimView faceRectView = (FaceRecognitionAnimView) view.findViewById(R.id.faceRectView);
        if (faceRectView != null) {
            i = R.id.flCenter;
            FrameLayout flCenter = (FrameLayout) view.findViewById(R.id.flCenter);
            if (flCenter != null) {
                i = R.id.imageView;
                MyImageView imageView = (MyImageView) view.findViewById(R.id.imageView);
                if (imageView != null) {
                    i = R.id.iv_back;
                    ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        i = R.id.ivReSelectFace;
                        ImageView ivReSelectFace = (ImageView) view.findViewById(R.id.ivReSelectFace);
                        if (ivReSelectFace != null) {
                            i = R.id.llNoFace;
                            LinearLayout llNoFace = (LinearLayout) view.findViewById(R.id.llNoFace);
                            if (llNoFace != null) {
                                i = R.id.llStartCartoon;
                                LinearLayout llStartCartoon = (LinearLayout) view.findViewById(R.id.llStartCartoon);
                                if (llStartCartoon != null) {
                                    i = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                                    if (progressBar != null) {
                                        i = R.id.rlBottom;
                                        RelativeLayout rlBottom = (RelativeLayout) view.findViewById(R.id.rlBottom);
                                        if (rlBottom != null) {
                                            i = R.id.rlPreProcessing;
                                            RelativeLayout rlPreProcessing = (RelativeLayout) view.findViewById(R.id.rlPreProcessing);
                                            if (rlPreProcessing != null) {
                                                i = R.id.rlSelectFace;
                                                RelativeLayout rlSelectFace = (RelativeLayout) view.findViewById(R.id.rlSelectFace);
                                                if (rlSelectFace != null) {
                                                    i = R.id.rl_top_bar;
                                                    RelativeLayout rlTopBar = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
                                                    if (rlTopBar != null) {
                                                        i = R.id.touchView;
                                                        TouchMatrixView touchView = (TouchMatrixView) view.findViewById(R.id.touchView);
                                                        if (touchView != null) {
                                                            i = R.id.tv_content;
                                                            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                                                            if (tvContent != null) {
                                                                i = R.id.tvDebug;
                                                                TextView tvDebug = (TextView) view.findViewById(R.id.tvDebug);
                                                                if (tvDebug != null) {
                                                                    i = R.id.tvNoFaceReSelect;
                                                                    TextView tvNoFaceReSelect = (TextView) view.findViewById(R.id.tvNoFaceReSelect);
                                                                    if (tvNoFaceReSelect != null) {
                                                                        i = R.id.tvReSelect;
                                                                        TextView tvReSelect = (TextView) view.findViewById(R.id.tvReSelect);
                                                                        if (tvReSelect != null) {
                                                                            i = R.id.tvStart;
                                                                            TextView tvStart = (TextView) view.findViewById(R.id.tvStart);
                                                                            if (tvStart != null) {
                                                                                i = R.id.tv_title;
                                                                                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                                                                if (tvTitle != null) {
                                                                                    // Reached only when every lookup returned a view; on
                                                                                    // any other path onCreate throws below.
                                                                                    this.binding = new ActivityFaceRecognitionBinding((RelativeLayout) view, faceRectView, flCenter, imageView, ivBack, ivReSelectFace, llNoFace, llStartCartoon, progressBar, rlBottom, rlPreProcessing, rlSelectFace, rlTopBar, touchView, tvContent, tvDebug, tvNoFaceReSelect, tvReSelect, tvStart, tvTitle);
                                                                                    setContentView((RelativeLayout) view);
                                                                                    adaptTopBar(this.binding.rlTopBar, false);
                                                                                    this.imagePath = getIntent().getStringExtra("imagePath");
                                                                                    if (AppSession.instance.toonItem != null) {
                                                                                        this.templateType = AppSession.instance.getTemplateType();
                                                                                    }
                                                                                    // The back arrow and the system back button both run
                                                                                    // reportExitAndFinish; the no-face re-select button
                                                                                    // finishes without logging.
                                                                                    ivBack.setOnClickListener(v -> reportExitAndFinish());
                                                                                    tvStart.setOnClickListener(v -> scheduleStart());
                                                                                    tvNoFaceReSelect.setOnClickListener(v -> finish());
                                                                                    View.OnClickListener nextFace = v -> {
                                                                                        // Another face: zoom onto it from the unzoomed picture.
                                                                                        this.faceIndexHolder[0] = (this.faceIndexHolder[0] + 1) % this.faceInfoList.size();
                                                                                        this.faceInfo = this.faceInfoList.get(this.faceIndexHolder[0]);
                                                                                        // fitFaceToView replaces this value with 3 right
                                                                                        // away, so after a switch faceAction reads 3.
                                                                                        this.faceAction = 2;
                                                                                        this.matrix.setTranslate(this.offsetX, this.offsetY);
                                                                                        fitFaceToView();
                                                                                    };
                                                                                    tvReSelect.setOnClickListener(nextFace);
                                                                                    ivReSelectFace.setOnClickListener(nextFace);
                                                                                    // Runs for 15000 ms, ticking every 48 ms.
                                                                                    this.countDownTimer = new PreProcessTimer(this, 15000L, 48L);
                                                                                    this.countDownTimer.start();
                                                                                    // Posted rather than called, so it runs later on the
                                                                                    // main thread, after onCreate has returned.
                                                                                    this.binding.rootView.post(new ShowFaceRunnable(this));
                                                                                    AppSession.instance.startSession();
                                                                                    // GONE: the debug text takes no layout space.
                                                                                    this.binding.tvDebug.setVisibility(View.GONE);
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from reaching this activity after it is destroyed; the field is
        // cleared so the timer is not cancelled twice.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        // The isRecycled check keeps recycle from running twice; after this the bitmap must not be
        // drawn.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaves the screen when the session holds no data; onCreate starts the session, but this
        // check runs on every resume.
        if (AppSession.instance.sessionData == null) {
            finish();
        }
    }
}
