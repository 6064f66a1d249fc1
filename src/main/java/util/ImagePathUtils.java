/*
 * Names new files for pictures and videos the app writes: a time-stamped path, without an
 * extension, in the app's pictures folder (its private files folder when there is no external
 * storage). Callers add the extension.
 */
package util;

import android.os.Environment;

import com.calvinia.cartoon.App;

import java.io.File;

public final class ImagePathUtils {
    private static long lastName;

    private ImagePathUtils() {
    }

    public static synchronized String newFilePath() {
        File dir = App.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = App.context.getFilesDir();
        }
        dir.mkdirs();
        long name = Math.max(System.currentTimeMillis(), lastName + 1);
        lastName = name;
        return new File(dir, String.valueOf(name)).getPath();
    }
}
