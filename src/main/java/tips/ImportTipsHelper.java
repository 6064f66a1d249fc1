package tips;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.calvinia.cartoon.cn.R;

import app.prefs.PrefsManager;

/**
 * The tip shown before a photo is first imported into a feature (use only photos you have the
 * right to use). Each album keeps its own "show the tip" flag in the app's preferences (for
 * example SP_KEY_IMAGE_FROM_ADD, true until the tip was confirmed); mode 1 marks an album opened
 * from a template.
 */
public class ImportTipsHelper {
    public static final ImportTipsHelper instance = new ImportTipsHelper();

    public int mode;
    public final SharedPreferences preferences = PrefsManager.getInstance().store.preferences;

    /** Shows the tip; OK tells the callback, which clears its album's flag and goes on. */
    public static void showTips(Activity activity, Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.import_tips_content)
                .setPositiveButton(R.string.import_tips_ok, (dialog, which) -> callback.onConfirm())
                .show();
    }

    public interface Callback {
        void onConfirm();
    }
}
