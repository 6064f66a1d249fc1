package runnable;

import android.graphics.Bitmap;
import android.view.View;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceTapListener;

/**
 * Main-thread steps. 23 (smile), after a download: the result is downloaded, so the bar moves on
 * to at least 80. 10 (double face pick), once the screen is laid out: shows the photo of the
 * imagePath extra fitted and centred, wires the back, retry and face-tap handlers and starts the
 * face detection.
 */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int index;

    public BackgroundTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 23) {
            SmileUploadActivity activity = (SmileUploadActivity) target;
            activity.binding.progress.setProgress(Math.max(activity.binding.progress.getProgress(), 80));
        } else if (index == 10) {
            DoubleFaceRecognitionActivity activity = (DoubleFaceRecognitionActivity) target;
            activity.binding.ivBack.setOnClickListener(v -> activity.finish());
            activity.binding.tvNoFaceReSelect.setOnClickListener(v -> activity.finish());
            activity.binding.touchView.setOnTouchListener(new FaceTapListener(activity));
            activity.imagePath = activity.getIntent().getStringExtra("imagePath");
            int viewW = activity.binding.imageView.getWidth();
            int viewH = activity.binding.imageView.getHeight();
            Bitmap photo = BitmapUtils.decodeBitmapWithSize(activity.imagePath, Math.max(viewW, viewH), false);
            if (photo == null) {
                activity.hideHintViews();
                activity.binding.llNoFace.setVisibility(View.VISIBLE);
                return;
            }
            float scale = Math.min((float) viewW / photo.getWidth(), (float) viewH / photo.getHeight());
            activity.bitmap = BitmapUtils.scaleBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                    Math.max(1, Math.round(photo.getHeight() * scale)), true);
            activity.imageMatrix.setTranslate((viewW - activity.bitmap.getWidth()) / 2f, (viewH - activity.bitmap.getHeight()) / 2f);
            activity.binding.imageView.setImageBitmap(activity.bitmap);
            activity.binding.imageView.setImageMatrix(activity.imageMatrix);
            activity.isInitialized = true;
            activity.detectFaces();
        }
    }
}
