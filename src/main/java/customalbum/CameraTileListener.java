package customalbum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.function.Consumer;

/**
 * An album's camera tile: the camera app writes its picture to a new file, which the album keeps
 * as its cameraFile and picks in onActivityResult (request 1000).
 */
public final class CameraTileListener implements Runnable {
    public final Activity activity;
    public final Consumer<File> cameraFileHolder;

    public CameraTileListener(Activity activity, Consumer<File> cameraFileHolder) {
        this.activity = activity;
        this.cameraFileHolder = cameraFileHolder;
    }

    @Override
    public void run() {
        File cameraFile = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraFileHolder.accept(cameraFile);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1000);
    }
}
