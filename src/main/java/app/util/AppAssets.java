/*
 * Wraps the application's asset manager to open a stream, test that an asset can be opened, check
 * a folder listing and read an asset as text. Folder listings are cached per folder in a shared
 * map, so each folder is listed at most once per process. Existence tests and text reads open the
 * asset anew each time.
 */
package app.util;

import android.content.Context;

import com.calvinia.cartoon.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.util.ImageMaskUtil;

/**
 * Reads the app's assets and tells which files they hold.
 */
public class AppAssets {
    public static final AppAssets instance = new AppAssets();
    /**
     * Maps a folder path to its listing. A failed or null listing is stored as an empty list, so
     * it is not retried.
     */
    private static final Map<String, List<String>> dirs = new HashMap<>();

    public InputStream open(String path) throws IOException {
        return App.context.getAssets().open(path);
    }

    /**
     * Opens the asset and closes it at once. Any IOException, including a missing file, yields
     * false. This method uses the given context rather than App.context.
     */
    public static boolean exists(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the asset folder dir holds a file named name. */
    public static boolean isInDir(String name, String dir) {
        if (name == null) return false;
        // The lock covers both the lookup and the fill, so two threads never list the same folder
        // twice.
        synchronized (dirs) {
            List<String> names = dirs.get(dir);
            if (names == null) {
                try {
                    String[] list = App.context.getAssets().list(dir);
                    names = Arrays.asList(list == null ? new String[0] : list);
                } catch (IOException e) {
                    names = Arrays.asList();
                }
                dirs.put(dir, names);
            }
            // Only an exact entry name of dir matches.
            return names.contains(name);
        }
    }

    /** The text of an asset, or null when there is none. */
    public static String readText(String path) {
        try (InputStream in = App.context.getAssets().open(path)) {
            // ImageMaskUtil.readStreamText does the decoding. The stream is closed by
            // try-with-resources whether or not it succeeds.
            return ImageMaskUtil.readStreamText(in);
        } catch (IOException e) {
            return null;
        }
    }
}
