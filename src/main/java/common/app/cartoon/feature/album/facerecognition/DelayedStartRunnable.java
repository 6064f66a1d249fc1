package common.app.cartoon.feature.album.facerecognition;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import common.ImageImporter;

/**
 * The face screen's start: keeps the chosen face (index and angle) for the template's processing
 * and opens the feature's upload screen with the photo.
 */
public class DelayedStartRunnable implements Runnable {
    public final FaceRecognitionActivity activity;

    public DelayedStartRunnable(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FaceRecognitionActivity a = activity;
        if (a.isFinishing() || a.faceInfo == null) {
            return;
        }
        a.saveFaceSelection(a.faceIndexHolder[0], a.faceInfo);
        String screen = ImageImporter.uploadScreen(a.templateType);
        if (screen == null) {
            return;
        }
        Intent intent = new Intent().setClassName(a, screen);
        intent.putExtra("imagePath", a.imagePath);
        intent.putExtra("sourcePath", a.imagePath);
        a.startActivity(intent);
    }
}
