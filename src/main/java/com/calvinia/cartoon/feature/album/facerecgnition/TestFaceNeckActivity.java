/*
 * Displays a source bitmap through a Matrix, keeps that matrix from leaving gaps around the image,
 * and animates between two matrices. onCreate builds the layout and posts InitLayoutRunnable so
 * setup runs after the first layout pass, when view sizes are known. onResume closes the screen
 * when FaceNeckCache has no source. limitMatrix and animateMatrix both read sourceBitmap, so it
 * must be set before either is called; onDestroy recycles both bitmaps.
 */
package com.calvinia.cartoon.feature.album.facerecgnition;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.face.detect.bean.FaceInfoBean;
import com.app.main.feature.album.face.MatrixTranslateListener;
import com.app.main.feature.album.face.MatrixAnimListener;
import com.app.main.feature.album.face.InitLayoutRunnable;
import com.app.main.data.FaceNeckCache;

import com.calvinia.cartoon.databinding.ActivityTestFaceNeckBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.List;
import java.util.Locale;

public class TestFaceNeckActivity extends BaseActivity {
    public ActivityTestFaceNeckBinding binding;
    /**
     * Both bitmaps are recycled in onDestroy, so neither may be drawn or read once the activity is
     * destroyed.
     */
    public Bitmap sourceBitmap, resultBitmap;
    public String imagePath;
    public List<FaceInfoBean> faces;
    public FaceInfoBean selectedFace;
    public float ratioX, ratioY;

    /**
     * animateMatrix hands this instance to MatrixAnimListener, so its contents can change while an
     * animation runs.
     */
    public Matrix matrix = new Matrix();

    /**
     * Only read by exitPage, where 0, 1 and 2 pick a branch; it is not set in this class.
     */
    public int stage = 0;
    // 仅当stage=2有效
    public int subStage = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestFaceNeckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adaptBottomBar(binding.rlBot, false);

        // Posting to the root view delays the runnable until after layout, when ivPhoto.getWidth()
        // and getHeight() are no longer zero, which limitMatrix depends on.
        binding.getRoot().post(new InitLayoutRunnable(this));
        binding.touchMatrixView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // FaceNeckCache is shared with other screens, so the source can be gone when the user
        // returns; the activity then finishes instead of showing nothing.
        if (FaceNeckCache.instance.source == null) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through exitPage, which ends by finishing the activity.
        exitPage();
    }

    public final void exitPage() {
        if (stage == 0) {

        } else if (stage == 1) {

        } else if (stage == 2) {
            if (subStage == 0) {

            } else {

            }
        }
        finish();
    }

    // 限制矩阵，使图片始终覆盖展示区域
    public final Matrix limitMatrix(Matrix matrix) {
        // Works on a copy, so the caller's matrix is left unchanged; only translations are added
        // and scale or rotation stays as given.
        Matrix mMatrix = new Matrix();
        mMatrix.set(matrix);
        // 展示图片区域大小
        int displayWidth = binding.ivPhoto.getWidth();
        int displayHeight = binding.ivPhoto.getHeight();
        // 展示图实际大小，和资源图相同
        int imageDisplayWidth = sourceBitmap.getWidth();
        int imageDisplayHeight = sourceBitmap.getHeight();

        // The bounds are a rectangle the size of the bitmap, centred in ivPhoto, not ivPhoto
        // itself. With a 1080-wide view and an 800-wide bitmap, dataMinX is 140 and dataMaxX is
        // 940.
        float dataMinX = (displayWidth - imageDisplayWidth) / 2f;
        float dataMinY = (displayHeight - imageDisplayHeight) / 2f;
        float dataMaxX = dataMinX + imageDisplayWidth;
        float dataMaxY = dataMinY + imageDisplayHeight;
        String.format(Locale.ROOT,
                "(%.2f,%.2f)-(%.2f,%.2f)\n(%.2f,%.2f)- (%.2f,%.2f)",
                dataMinX, dataMinY, dataMaxX, dataMinY,
                dataMinX, dataMaxY, dataMaxX, dataMaxY);

        float[] srcTopLeft = new float[2];
        float[] destTopLeft = new float[2];
        srcTopLeft[0] = 0f;
        srcTopLeft[1] = 0f;
        // Each corner is mapped with the matrix as updated by the earlier corners, so the
        // corrections build on one another.
        mMatrix.mapPoints(destTopLeft, srcTopLeft);
        String.format(Locale.ROOT,
                "(%.2f,%.2f)->(%.2f,%.2f)",
                srcTopLeft[0], srcTopLeft[1],
                destTopLeft[0], destTopLeft[1]);
        // A left edge inside the bounds is pulled back out: if the top-left maps to x = 200 and
        // dataMinX is 140, the matrix shifts left by 60.
        if (destTopLeft[0] > dataMinX) {
            mMatrix.postTranslate(dataMinX - destTopLeft[0], 0);
        }
        if (destTopLeft[1] > dataMinY) {
            mMatrix.postTranslate(0, dataMinY - destTopLeft[1]);
        }

        float[] srcTopRight = new float[2];
        float[] destTopRight = new float[2];
        srcTopRight[0] = sourceBitmap.getWidth();
        srcTopRight[1] = 0f;
        mMatrix.mapPoints(destTopRight, srcTopRight);
        String.format(Locale.ROOT,
                "(%.2f,%.2f)->(%.2f,%.2f)",
                srcTopRight[0], srcTopRight[1],
                destTopRight[0], destTopRight[1]);
        // A right edge short of dataMaxX is pushed out. If the mapped image is narrower than the
        // bounds, this undoes the left-edge fix, because the later corner's shift wins.
        if (destTopRight[0] < dataMaxX) {
            mMatrix.postTranslate(dataMaxX - destTopRight[0], 0);
        }
        if (destTopRight[1] > dataMinY) {
            mMatrix.postTranslate(0, dataMinY - destTopRight[1]);
        }

        float[] srcBottomLeft = new float[2];
        float[] destBottomLeft = new float[2];
        srcBottomLeft[0] = 0;
        srcBottomLeft[1] = sourceBitmap.getHeight();
        mMatrix.mapPoints(destBottomLeft, srcBottomLeft);
        String.format(Locale.ROOT,
                "(%.2f,%.2f)->(%.2f,%.2f)",
                srcBottomLeft[0], srcBottomLeft[1],
                destBottomLeft[0], destBottomLeft[1]);
        if (destBottomLeft[0] > dataMinX) {
            mMatrix.postTranslate(dataMinX - destBottomLeft[0], 0);
        }
        // The bottom edge is moved down to dataMaxY. As on the right side, this can override the
        // earlier top fix when the mapped image is shorter than the bounds.
        if (destBottomLeft[1] < dataMaxY) {
            mMatrix.postTranslate(0, dataMaxY - destBottomLeft[1]);
        }

        float[] srcBottomRight = new float[2];
        float[] destBottomRight = new float[2];
        srcBottomRight[0] = sourceBitmap.getWidth();
        srcBottomRight[1] = sourceBitmap.getHeight();
        mMatrix.mapPoints(destBottomRight, srcBottomRight);
        String.format(Locale.ROOT,
                "(%.2f,%.2f)->(%.2f,%.2f)",
                srcBottomRight[0], srcBottomRight[1],
                destBottomRight[0], destBottomRight[1]);
        if (destBottomRight[0] < dataMaxX) {
            mMatrix.postTranslate(dataMaxX - destBottomRight[0], 0);
        }
        if (destBottomRight[1] < dataMaxY) {
            mMatrix.postTranslate(0, dataMaxY - destBottomRight[1]);
        }

        return mMatrix;
    }

    @Override
    public void onDestroy() {
        // The isRecycled check avoids recycling the source twice if it was already released
        // elsewhere.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * Static, taking the activity as a parameter, so it can be called from helpers such as
     * InitLayoutRunnable.
     */
    public static void animateMatrix(TestFaceNeckActivity activity, Matrix srcMatrix, Matrix destMatrix) {
        // Nothing is started on a closing activity, whose bitmaps onDestroy may already have
        // recycled.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        float[] srcPoints = new float[2];
        float[] destPoints = new float[2];
        // The bitmap's centre is mapped through both matrices, and the difference is the distance
        // to slide. If the centre lands at (500, 600) under srcMatrix and at (540, 580) under
        // destMatrix, translateX is 40 and translateY is -20.
        srcPoints[0] = activity.sourceBitmap.getWidth() / 2f;
        srcPoints[1] = activity.sourceBitmap.getHeight() / 2f;
        srcMatrix.mapPoints(destPoints, srcPoints);
        float[] srcPoints2 = new float[2];
        float[] destPoints2 = new float[2];
        srcPoints2[0] = activity.sourceBitmap.getWidth() / 2f;
        srcPoints2[1] = activity.sourceBitmap.getHeight() / 2f;
        destMatrix.mapPoints(destPoints2, srcPoints2);
        float translateX = destPoints2[0] - destPoints[0];
        float translateY = destPoints2[1] - destPoints[1];
        // The animator runs a 0 to 1 fraction over 200 ms. The update listener gets the centre
        // offset and the starting matrix, and the end listener gets the activity's matrix and the
        // target one.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new MatrixTranslateListener(activity.binding.ivPhoto, translateX, translateY, srcMatrix));
        valueAnimator.addListener(new MatrixAnimListener(activity.binding.ivPhoto, activity.matrix, destMatrix));
        valueAnimator.start();
    }

}
