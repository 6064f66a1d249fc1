package core.common.base;

import com.calvinia.cartoon.App;

import java.io.File;

/**
 * Where projects keep their files: each project has a folder named by its id under the app's
 * files folder (projects/<id>/), and a matching folder under the cache folder for scratch images.
 */
public class AppGlobals {
    private static final AppGlobals instance = new AppGlobals();

    public static AppGlobals getInstance() {
        return instance;
    }

    /** The app's files folder, without a trailing separator. */
    public String getRootPath() {
        return App.context.getFilesDir().getAbsolutePath();
    }

    /** A path under the projects folder, e.g. getPath("12/34.png"). */
    public String getPath(String relativePath) {
        return getRootPath() + "/projects/" + relativePath;
    }

    /** A path under the cache's projects folder. */
    public String getCachePath(String relativePath) {
        return new File(App.context.getCacheDir(), "projects/" + relativePath).getAbsolutePath();
    }
}
