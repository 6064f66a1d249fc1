package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a picture, video or text to another app through the system share sheet, or straight to
 * one app when a package name is given.
 */
public class ShareHelper {
    public final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** type 1 shares an image, 0 a video; chooser shows the system picker when no package is named. */
    public void shareImage(int type, String path, String packageName, boolean chooser) {
        shareFile(type == 1 ? "image/*" : "video/*", path, packageName, chooser);
    }

    /** Shares the file with the type its extension names (video/mp4 for .mp4) through the chooser. */
    public void share(String path) {
        shareFile(MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1)), path, null, true);
    }

    private void shareFile(String mimeType, String path, String packageName, boolean chooser) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, packageName, chooser);
    }

    public void shareText(String text, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        start(intent, packageName, true);
    }

    private void start(Intent intent, String packageName, boolean chooser) {
        activity.runOnUiThread(() -> {
            try {
                if (packageName != null) {
                    activity.startActivity(intent.setPackage(packageName));
                } else {
                    activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
