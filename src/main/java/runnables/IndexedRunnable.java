/*
 * Face detection for the double-face screen. The worker part reads the activity's current bitmap,
 * marks it as processing and runs the detector; the face list is then posted through TaskExecutor
 * to showFaces, which clears the processing flag and either shows the no-face view or hands the
 * faces to faceRectView. The outlines are shifted by the image matrix's translation.
 */
package runnables;

import android.graphics.Bitmap;
import android.view.View;

import app.face.detect.bean.FaceInfoBean;
import app.util.TaskExecutor;
import app.vision.detect.FaceDetector;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import java.util.List;

/**
 * Background step of the double face pick. 8: finds the faces of the shown photo, then on the
 * main thread outlines them for the user to choose from, or shows the no-face message.
 */
public final class IndexedRunnable implements Runnable {
    public final DoubleFaceRecognitionActivity activity;
    public final int index;

    public IndexedRunnable(DoubleFaceRecognitionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // Only action 8 does any work; any other index returns at once.
        if (index != 8) {
            return;
        }
        // The bitmap is read at run time, so it must already have been set before this task runs.
        Bitmap bitmap = activity.bitmap;
        // Stays true until showFaces runs on the posted side.
        activity.isProcessing = true;
        List<FaceInfoBean> faces = FaceDetector.instance.parseFaces(FaceDetector.instance.detect(bitmap), false);
        // A delay of 0 posts the results back at once; the detection itself already ran on this
        // thread.
        TaskExecutor.post(() -> showFaces(faces), 0L);
    }

    private void showFaces(List<FaceInfoBean> faces) {
        DoubleFaceRecognitionActivity a = activity;
        // Cleared before the lifecycle check, so the flag is reset even when the screen has since
        // closed.
        a.isProcessing = false;
        // If the screen is finishing or destroyed, no view is touched.
        if (a.isFinishing() || a.isDestroyed()) {
            return;
        }
        a.hideHintViews();
        // An empty result shows the no-face view and leaves faceInfos and the outline view
        // unchanged.
        if (faces.isEmpty()) {
            a.binding.llNoFace.setVisibility(View.VISIBLE);
            return;
        }
        a.faceInfos = faces;
        // Entries 2 and 5 of an Android Matrix are its x and y translation, the offset at which
        // the photo was placed in the view.
        float[] m = new float[9];
        a.imageMatrix.getValues(m);
        a.binding.faceRectView.setFaceInfoBeanList(faces);
        a.binding.faceRectView.offsetX = m[2];
        a.binding.faceRectView.offsetY = m[5];
        // Scale stays 1 because face coordinates come from the displayed bitmap, which the matrix
        // only moves and does not resize.
        a.binding.faceRectView.scale = 1f;
        a.binding.faceRectView.canDraw = true;
        // canDraw is set before invalidate, so the next draw shows the outlines.
        a.binding.faceRectView.invalidate();
    }
}
