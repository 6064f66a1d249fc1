package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Asks the user for runtime permissions and tells the callback once all of them are granted.
 * The static form asks for the photo permissions the app's image flows need.
 */
public class PermissionHelper {
    public final Activity activity;
    public final Callback callback;
    public final String key;

    public PermissionHelper(Activity activity, Callback callback) {
        this(activity, callback, "permissions");
    }

    private PermissionHelper(Activity activity, Callback callback, String key) {
        this.activity = activity;
        this.callback = callback;
        this.key = key;
    }

    public static void request(Activity activity, int requestCode, Callback callback) {
        String[] photos = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new PermissionHelper(activity, callback, "permissions" + requestCode).request(photos);
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Calls back at once when all are granted already, else after the user grants all of them. */
    public void request(String[] permissions) {
        if (hasPermissions(permissions)) {
            callback.onGranted();
            return;
        }
        ((ComponentActivity) activity).getActivityResultRegistry()
                .register(key, new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    if (!granted.containsValue(false)) {
                        callback.onGranted();
                    }
                })
                .launch(permissions);
    }

    public interface Callback {
        void onGranted();
    }
}
