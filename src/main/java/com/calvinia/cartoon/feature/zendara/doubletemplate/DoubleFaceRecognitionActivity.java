/*
 * Screen that holds one decoded image, finds its views by id, and starts its work asynchronously:
 * a task is posted to the root view, and detectFaces runs face detection on a background thread.
 * The bitmap and the view binding are shared state that the static helpers read, so those helpers
 * assume onCreate has finished and the bitmap is loaded. clampMatrix and animateMatrix work on
 * image matrices: one corrects a matrix so the picture keeps covering its centered area, and the
 * other slides the image center from one matrix to another. The lifecycle hooks close the screen
 * when the session has no data and free the bitmap on destroy.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import face.FaceModel;

import app.face.detect.bean.FaceInfoBean;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.databinding.ActivityFaceRecognitionMultiSelectBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

import com.app.main.feature.album.face.MatrixAnimListener;
import com.app.main.feature.album.face.MatrixTranslateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import runnables.IndexedRunnable;

import app.manager.AppSession;

import runnable.BackgroundTask;

import app.util.TaskExecutor;

public class DoubleFaceRecognitionActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ArrayList selectedFaces = new ArrayList<>();
    public ActivityFaceRecognitionMultiSelectBinding binding;
    /**
     * Read by clampMatrix and animateMatrix without a null check and recycled in onDestroy, so it
     * must be set before those helpers run and not used after destruction.
     */
    public Bitmap bitmap;
    public String imagePath;
    public boolean isInitialized = false;
    public List<FaceInfoBean> faceInfos;
    public float scaleX, scaleY;
    public FaceModel pendingTask = null;
    public FaceModel faceDetectTask = null;
    public boolean isProcessing;
    public int selectedFaceIndex = -1;
    public FaceInfoBean selectedFace;
    public DoubleMixItem mixItem;
    public String resultPath;
    /**
     * Final, so the same Matrix instance lasts for the whole life of the screen; changes must go
     * through set or post calls, not reassignment.
     */
    public final Matrix imageMatrix = new Matrix();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_face_recognition_multi_select, null, false);
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block reaches
        // the throw below with id naming the first view that was not found. Every id here is
        // required, including views that are not passed to the binding constructor.
        missingId:
        {
            id = R.id.faceRectView;
            FaceRecognitionSelectRectView faceRectView = ViewBindings.findChildViewById(view, id);
            if (faceRectView == null) break missingId;
            id = R.id.flCenter;
            RelativeLayout flCenter = ViewBindings.findChildViewById(view, id);
            if (flCenter == null) break missingId;
            id = R.id.imageView;
            MyImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.llNoFace;
            LinearLayout llNoFace = ViewBindings.findChildViewById(view, id);
            if (llNoFace == null) break missingId;
            id = R.id.llStartCartoon;
            LinearLayout llStartCartoon = ViewBindings.findChildViewById(view, id);
            if (llStartCartoon == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;
            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(view, id);
            if (rlBottom == null) break missingId;
            id = R.id.rlPreProcessing;
            RelativeLayout rlPreProcessing = ViewBindings.findChildViewById(view, id);
            if (rlPreProcessing == null) break missingId;
            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(view, id);
            if (rlTopBar == null) break missingId;
            id = R.id.touchView;
            TouchMatrixView touchView = ViewBindings.findChildViewById(view, id);
            if (touchView == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent == null) break missingId;
            id = R.id.tvDebug;
            TextView tvDebug = ViewBindings.findChildViewById(view, id);
            if (tvDebug == null) break missingId;
            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(view, id);
            if (tvHint == null) break missingId;
            id = R.id.tvNoFaceReSelect;
            TextView tvNoFaceReSelect = ViewBindings.findChildViewById(view, id);
            if (tvNoFaceReSelect == null) break missingId;
            id = R.id.tvStart;
            TextView tvStart = ViewBindings.findChildViewById(view, id);
            if (tvStart == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;

            RelativeLayout rootView = (RelativeLayout) view;
            binding = new ActivityFaceRecognitionMultiSelectBinding(rootView, faceRectView, imageView, ivBack,
                    llNoFace, llStartCartoon, rlBottom, rlPreProcessing, rlTopBar, touchView, tvNoFaceReSelect,
                    tvStart);
            setContentView(rootView);
            adaptTopBar(binding.rlTopBar);
            // Posting to the root view defers the task until the main thread's queue runs it,
            // after this method has returned.
            binding.getRoot().post(new BackgroundTask(this, 10));
            return;
        }
        // getResourceName turns the failing id into its resource name, so the message identifies
        // the missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void detectFaces() {
        // Returns at once; IndexedRunnable with index 8 runs off the main thread.
        TaskExecutor.executor.execute(new IndexedRunnable(this, 8));
    }

    public final void hideHintViews() {
        // INVISIBLE rather than GONE keeps the three panels' layout space, so the surrounding
        // views do not shift when a hint is hidden.
        binding.rlPreProcessing.setVisibility(View.INVISIBLE);
        binding.llStartCartoon.setVisibility(View.INVISIBLE);
        binding.llNoFace.setVisibility(View.INVISIBLE);
    }

    // Animates the bitmap center moving from its position under start to its position under end.
    public static void animateMatrix(DoubleFaceRecognitionActivity that, Matrix start, Matrix end) {
        // Avoids starting an animator whose listeners hold this activity once it is closing.
        if (that.isFinishing() || that.isDestroyed()) return;

        float[] center = {that.bitmap.getWidth() / 2f, that.bitmap.getHeight() / 2f};
        float[] from = new float[2];
        float[] to = new float[2];

        // Only the bitmap center is compared, so dx and dy capture the translation between the two
        // matrices. For a 200x100 bitmap the center is (100,50); if start shifts it by 10 in x and
        // end is the identity, dx = -10 and dy = 0.
        start.mapPoints(from, center);
        end.mapPoints(to, center);

        float dx = to[0] - from[0];
        float dy = to[1] - from[1];

        // The fraction runs from 0 to 1 over 200 ms. The update listener gets the offset and the
        // start matrix, and the end listener gets the end matrix.
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(200);
        va.addUpdateListener(new MatrixTranslateListener(that.binding.imageView, dx, dy, start));
        va.addListener(new MatrixAnimListener(that.binding.imageView, that.imageMatrix, end));
        va.start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Closes whenever session data is missing, and the check runs on every resume, including a
        // return from the background.
        if (AppSession.instance.sessionData == null) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The guard leaves a bitmap that is absent or already recycled alone, and recycling
        // happens before super.onDestroy.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

    // Translates the matrix so each bitmap corner stays outside the centered bitmap bounds in the view.
    public static Matrix clampMatrix(DoubleFaceRecognitionActivity that, Matrix matrix) {
        // Works on a copy, so the caller's matrix is never changed.
        Matrix temp = new Matrix();
        temp.set(matrix);
        int width = that.binding.imageView.getWidth(), height = that.binding.imageView.getHeight();
        int bw = that.bitmap.getWidth(), bh = that.bitmap.getHeight();

        // These are the bounds of the bitmap at natural size, centered in the image view. A
        // 1080x1920 view with a 1000x800 bitmap gives left 40, top 560, right 1040 and bottom
        // 1360.
        float left = (width - bw) / 2f, top = (height - bh) / 2f;
        float right = bw + left, bottom = bh + top;
        String.format(Locale.ROOT, "(%.2f,%.2f)-(%.2f,%.2f)\n(%.2f,%.2f)- (%.2f,%.2f)",
                left, top, right, top, left, bottom, right, bottom);

        float[] from = new float[2], to = new float[2];
        from[0] = from[1] = 0;
        // Top-left corner: if it maps right of left or below top, the matrix is shifted back so
        // the corner sits on that edge.
        temp.mapPoints(to, from);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", from[0], from[1], to[0], to[1]);
        if (to[0] > left) {//xl
            float tx = left - to[0];
            temp.postTranslate(tx, 0);
        }
        if (to[1] > top) {//yl
            float ty = top - to[1];
            temp.postTranslate(0, ty);
        }

        from[0] = that.bitmap.getWidth();
        // The top-right corner is mapped through the already corrected matrix, so earlier shifts
        // count; it is pushed out to right and up to top.
        from[1] = 0;
        temp.mapPoints(to, from);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", from[0], from[1], to[0], to[1]);
        if (to[0] < right) {//xr
            float tx = right - to[0];
            temp.postTranslate(tx, 0);
        }
        if (to[1] > top) {//yt
            float ty = top - to[1];
            temp.postTranslate(0, ty);
        }

        from[0] = 0;
        // The bottom-left corner is pushed out to left and down to bottom.
        from[1] = that.bitmap.getHeight();
        temp.mapPoints(to, from);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", from[0], from[1], to[0], to[1]);
        if (to[0] > left) {//xl
            float tx = left - to[0];
            temp.postTranslate(tx, 0);
        }
        if (to[1] < bottom) {//yb
            float ty = bottom - to[1];
            temp.postTranslate(0, ty);
        }

        from[0] = that.bitmap.getWidth();
        // The bottom-right corner is pushed to right and bottom. Traced with the identity matrix
        // and the sizes above, top-left needs nothing, top-right adds +40 in x, bottom-left adds
        // +560 in y, and bottom-right then sits at (1040,1360), so the result is a translation by
        // (40,560). If the mapped bitmap is smaller than the bounds, later corrections override
        // earlier ones.
        from[1] = that.bitmap.getHeight();
        temp.mapPoints(to, from);
        String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)", from[0], from[1], to[0], to[1]);
        if (to[0] < right) {//xr
            float tx = right - to[0];
            temp.postTranslate(tx, 0);
        }
        if (to[1] < bottom) {//yb
            float ty = bottom - to[1];
            temp.postTranslate(0, ty);
        }
        return temp;
    }

    @Override
    public final void onBackPressed() {
        // Closes the screen directly instead of calling super.onBackPressed.
        finish();
    }
}
