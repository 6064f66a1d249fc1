package customalbum;

import app.callback.ResultCallback;
import tips.ImportTipsHelper;

/**
 * The import tip confirmed in an album: the album's flag (key) is cleared so the tip is not shown
 * again, and the photo goes on to the album's import step.
 */
public final class ImportTipsCallback implements ImportTipsHelper.Callback {
    public final String key;
    public final ResultCallback<String> next;
    public final String path;

    public ImportTipsCallback(String key, ResultCallback<String> next, String path) {
        this.key = key;
        this.next = next;
        this.path = path;
    }

    @Override
    public void onConfirm() {
        ImportTipsHelper.instance.preferences.edit().putBoolean(key, false).apply();
        next.onCallback(path);
    }
}
