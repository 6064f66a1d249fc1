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
}
