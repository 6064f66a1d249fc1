/*
 * Fits the source photo into the upload screen's image container and centers it through
 * displayMatrix. The photo is then shown, face detection runs on it, and the detection result is
 * posted to PersonalityMaskRunnable.
 */
package app.personality;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.face.detect.bean.FaceInfoBean;
import app.vision.detect.FaceDetector;

import java.util.List;

public final class ImageLayoutRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    public ImageLayoutRunnable(EditPersonalityUploadActivity editPersonalityUploadActivity) {
        this.activity = editPersonalityUploadActivity;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        // The longer container side caps the bitmap size before it is fitted. This needs the
        // container already laid out, because getWidth and getHeight return 0 before layout.
        editPersonalityUploadActivity.displayBitmap = BitmapUtils.scaleToFit(BitmapUtils.limitMaxSize(editPersonalityUploadActivity.sourceBitmap, Math.max(editPersonalityUploadActivity.binding.imageContainer.getWidth(), editPersonalityUploadActivity.binding.imageContainer.getHeight())), editPersonalityUploadActivity.binding.imageContainer.getWidth(), editPersonalityUploadActivity.binding.imageContainer.getHeight(), false);
        editPersonalityUploadActivity.displayMatrix.reset();
        int width = editPersonalityUploadActivity.binding.imageContainer.getWidth();
        int height = editPersonalityUploadActivity.binding.imageContainer.getHeight();
        float width2 = (float) (width - editPersonalityUploadActivity.displayBitmap.getWidth());
        float height2 = (float) (height - editPersonalityUploadActivity.displayBitmap.getHeight());
        // Center the scaled bitmap inside its container
        float offsetX = editPersonalityUploadActivity.offsetX = width2 / 2.0f;
        float offsetY = editPersonalityUploadActivity.offsetY = height2 / 2.0f;
        // Example: a 1080x1440 container and a 1080x810 fitted bitmap give offsets 0 and 315,
        // leaving equal bands above and below the image.
        editPersonalityUploadActivity.displayMatrix.postTranslate(offsetX, offsetY);
        // This is posted before detection starts, so the photo appears without waiting for
        // detection to finish.
        TaskExecutor.post(new ImageShowRunnable(editPersonalityUploadActivity), 0L);
        // Detection runs on displayBitmap rather than sourceBitmap, so its output refers to the
        // scaled bitmap.
        float[] detection = FaceDetector.instance.detect(editPersonalityUploadActivity.displayBitmap);
        List<FaceInfoBean> faceInfos = FaceDetector.instance.parseFaces(detection, false);
        TaskExecutor.post(new PersonalityMaskRunnable(editPersonalityUploadActivity, detection, faceInfos), 0L);
    }
}
