/*
 * The album preview picture's path, kept in the app preferences (null until one is stored).
 */
package store;

import app.prefs.PrefsManager;

public final class ImagePathStore {
    private ImagePathStore() {
    }

    public static String getImagePath() {
        return PrefsManager.getInstance().store.preferences.getString("albumPreviewImagePath", null);
    }
}
