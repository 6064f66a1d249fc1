/*
 * Builds export locations: a template3d folder under the app's files directory, and DCIM paths
 * under the app name for MP4 files. Each file name uses a random UUID.
 */
package app.export.helper;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.cn.R;

import java.io.File;
import java.util.UUID;

public class ExportPaths {

    /**
     * Evaluated when the class loads, so App.context must already be set.
     */
    public static final String TEMPLATE_DIR = App.context.getFilesDir() + File.separator + "template3d" + File.separator;

    static {
        // the cache directory path is built but not kept
        String templateCacheDir = App.context.getCacheDir() + File.separator + "template3d" + File.separator;
    }


    @NonNull
    public static String getOutputFilePath(boolean removeWatermark) {
        // Yields <external storage>/DCIM/<app name>/ToonHub_<uuid>.mp4.
        return Environment.getExternalStorageDirectory() + File.separator + getSaveDirectory() + File.separator + createFileName();
    }

    /**
     * A new random UUID per call keeps repeated exports from overwriting each other.
     */
    @NonNull
    public static String createFileName() {
        // uuid命名法
        return "ToonHub" + "_" + UUID.randomUUID().toString() + ".mp4";
    }

    @NonNull
    public static String getSaveDirectory() {
        return Environment.DIRECTORY_DCIM + File.separator + App.context.getString(R.string.app_name);
    }

}
