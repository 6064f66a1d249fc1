package app.util;

import com.calvinia.cartoon.App;

import java.io.File;

/**
 * Where the app keeps its projects on disk.
 */
public class PathUtils {

    /** The folder that holds one sub-folder per project. */
    public static String getRootPath() {
        return new File(App.context.getFilesDir(), "projects").getAbsolutePath();
    }

    /** The folder, ending in a separator, under which effects keep their working images. */
    public static String getImagesDir() {
        return new File(App.context.getFilesDir(), "images").getAbsolutePath() + File.separator;
    }
}
