/*
 * Takes the picture left in FaceNeckCache, fits it to the photo view's current size, shows it
 * through a translate-only matrix and runs face detection on the fitted bitmap. Results go
 * straight into the activity's fields (sourceBitmap, matrix, faces, stage, selectedFace) and into
 * the outline view's list and offsets.
 */
package com.app.main.feature.album.face;

import android.widget.ImageView;

import com.app.main.data.FaceNeckCache;
import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import app.calvalor.task.BitmapUtils;
import app.utils.ScaleMode;
import app.vision.detect.FaceDetector;

/**
 * Runs once the test page is laid out: shows the cached picture fitted and centred in the photo
 * view, finds its faces and outlines them; stage 1 when there is none, 2 with the first selected.
 */
public class InitLayoutRunnable implements Runnable {
    public final TestFaceNeckActivity activity;

    public InitLayoutRunnable(TestFaceNeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int w = activity.binding.ivPhoto.getWidth();
        int h = activity.binding.ivPhoto.getHeight();
        activity.sourceBitmap = BitmapUtils.fitBitmap(FaceNeckCache.instance.source, w, h, ScaleMode.FIT_CENTER, false);
        // If fitting yields no bitmap the page keeps its earlier state: stage, faces and the image
        // view are untouched.
        if (activity.sourceBitmap == null) {
            return;
        }
        // Centering offsets: a 1080x810 fit inside a 1080x1440 view gives dx 0 and dy (1440 - 810)
        // / 2 = 315.
        float dx = (w - activity.sourceBitmap.getWidth()) / 2f;
        float dy = (h - activity.sourceBitmap.getHeight()) / 2f;
        activity.matrix.setTranslate(dx, dy);
        activity.binding.ivPhoto.setScaleType(ImageView.ScaleType.MATRIX);
        activity.binding.ivPhoto.setImageBitmap(activity.sourceBitmap);
        activity.binding.ivPhoto.setImageMatrix(activity.matrix);
        activity.faces = FaceDetector.instance.parseFaces(FaceDetector.instance.detect(activity.sourceBitmap), false);
        if (activity.faces.isEmpty()) {
            activity.stage = 1;
            return;
        }
        activity.stage = 2;
        activity.selectedFace = activity.faces.get(0);
        activity.binding.faceRecognitionAnimView.setFaceInfoBeanList(activity.faces);
        activity.binding.faceRecognitionAnimView.offsetX = dx;
        activity.binding.faceRecognitionAnimView.offsetY = dy;
        // Scale stays 1 because the matrix only translates, so bitmap pixels map one to one onto
        // view pixels.
        activity.binding.faceRecognitionAnimView.scale = 1f;
        activity.binding.faceRecognitionAnimView.shouldDraw = true;
        activity.binding.faceRecognitionAnimView.invalidate();
    }
}
