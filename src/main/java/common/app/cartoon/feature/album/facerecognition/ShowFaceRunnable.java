/*
 * Gets the face screen from layout to its first face. run fits the photo into the image view and
 * stores the scale, bitmap, centring offsets and base matrix on the activity. It then looks for
 * faces on TaskExecutor's executor and posts the list back to the main thread. showFaces is the
 * single end point, and run also calls it directly when the photo fails to decode. On the way it
 * sets faceStage to 1 for no face or 2 for faces.
 */
package common.app.cartoon.feature.album.facerecognition;

import android.graphics.Bitmap;
import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.calvalor.task.BitmapUtils;
import app.face.detect.bean.FaceInfoBean;
import app.util.TaskExecutor;
import app.vision.detect.FaceDetector;

import java.util.List;

/**
 * Runs once the face screen is laid out: shows the photo fitted and centred in the view, looks for
 * its faces off the main thread, then outlines them and zooms onto the first, or shows the
 * no-face message.
 */
public class ShowFaceRunnable implements Runnable {
    public final FaceRecognitionActivity activity;

    public ShowFaceRunnable(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FaceRecognitionActivity a = activity;
        int viewW = a.binding.imageView.getWidth();
        int viewH = a.binding.imageView.getHeight();
        // Decodes at the view's longer side, so the bitmap is not much larger than it will be
        // shown.
        Bitmap photo = BitmapUtils.decodeBitmapWithSize(a.imagePath, Math.max(viewW, viewH), false);
        if (photo == null) {
            // A photo that fails to decode goes down the same path as a photo with no faces.
            showFaces(null);
            return;
        }
        // The smaller ratio fits the whole photo inside the view. For example, a 1000x500 photo in
        // a 1080x1920 view gives min(1.08, 3.84) = 1.08.
        a.scale = Math.min((float) viewW / photo.getWidth(), (float) viewH / photo.getHeight());
        // Math.max(1, …) keeps a very thin photo from rounding to a zero-pixel side.
        a.bitmap = BitmapUtils.scaleBitmap(photo, Math.max(1, Math.round(photo.getWidth() * a.scale)),
                Math.max(1, Math.round(photo.getHeight() * a.scale)), true);
        // Centres the scaled bitmap. In the example it is 1080x540, so offsetX is 0 and offsetY is
        // (1920 - 540) / 2 = 690.
        a.offsetX = (viewW - a.bitmap.getWidth()) / 2f;
        a.offsetY = (viewH - a.bitmap.getHeight()) / 2f;
        a.matrix.setTranslate(a.offsetX, a.offsetY);
        a.binding.imageView.setImageBitmap(a.bitmap);
        a.binding.imageView.setImageMatrix(a.matrix);
        a.startTime = System.currentTimeMillis();
        Bitmap bitmap = a.bitmap;
        // Detection works on the final local bitmap copy, not on the activity field.
        TaskExecutor.executor.execute(() -> {
            List<FaceInfoBean> faces = FaceDetector.instance.parseFaces(FaceDetector.instance.detect(bitmap), false);
            TaskExecutor.post(() -> showFaces(faces), 0L);
        });
    }

    public void showFaces(List<FaceInfoBean> faces) {
        FaceRecognitionActivity a = activity;
        // The result can arrive after the user has left the screen.
        if (a.isFinishing() || a.isDestroyed()) {
            return;
        }
        if (a.countDownTimer != null) {
            a.countDownTimer.cancel();
        }
        a.hideOverlayViews();
        // A null list from a failed decode and an empty detection result are handled the same way.
        if (faces == null || faces.isEmpty()) {
            a.faceStage = 1;
            a.binding.llNoFace.setVisibility(View.VISIBLE);
            return;
        }
        a.faceStage = 2;
        a.faceInfoList = faces;
        a.faceIndexHolder[0] = 0;
        a.faceInfo = faces.get(0);
        a.binding.faceRectView.setFaceInfoBeanList(faces);
        // The outline view gets the same offsets as the photo, so the face boxes line up with it
        // before any zoom.
        a.binding.faceRectView.offsetX = a.offsetX;
        a.binding.faceRectView.offsetY = a.offsetY;
        a.binding.faceRectView.scale = 1f;
        a.binding.faceRectView.shouldDraw = true;
        a.binding.faceRectView.invalidate();
        // The touch view is set up before fitFaceToView starts the zoom onto faceInfo, the first
        // face.
        FaceRecognitionActivity.setupTouchView(a);
        a.fitFaceToView();
    }
}
