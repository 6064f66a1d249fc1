package common;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.facebreeder.FaceBreederUploadActivity;

/**
 * Hands a photo picked in the face-breeder album (item is null for a camera or celebrity photo) to
 * the face-breeder upload screen.
 */
public class ImageEditLauncher {
    private static final ImageEditLauncher instance = new ImageEditLauncher();

    public static ImageEditLauncher getInstance() {
        return instance;
    }

    public void launch(Activity activity, FileItem item, String path) {
        Intent intent = new Intent(activity, FaceBreederUploadActivity.class);
        intent.putExtra("sourcePath", path);
        activity.startActivity(intent);
    }
}
