/*
 * Wraps the Play asset pack manager for one on-demand pack of model parameters. The first call to
 * getAssetPackManager builds the shared manager and removes the pack if the isClearData flag is
 * unset or true. It then queries the pack's state, with AssetTaskListener receiving the answer on
 * the main thread, and registers AssetPackStateListener for later updates. getAbsoluteAssetPath
 * and isAssetReady both go through that accessor, so either one can trigger this setup.
 */
package app.asset;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import app.imageproc.ImageApplication;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executor;

public class AssetPackHelper {
    public static AssetPackManager assetPackManager;
    public static AssetPackStateUpdateListener stateListener;

    /**
     * Returns null while the pack has no location on the device; otherwise joins its assets folder
     * and relativePath, e.g. assets folder A and x.bin give A/x.bin.
     */
    public static String getAbsoluteAssetPath(String packName, String relativePath) {
        AssetPackLocation assetPack = getAssetPackManager().getPackLocation(packName);
        Log.e("AssetUtils===", "getAbsoluteAssetPath: assetPack " + assetPack);
        if (assetPack == null) {
            return null;
        }

        String absolutePath = assetPack.assetsPath() + File.separator + relativePath;
        Log.e("AssetUtils===", "getAbsoluteAssetPath: " + absolutePath);
        return absolutePath;
    }

    public static AssetPackManager getAssetPackManager() {
        // Setup runs only while the static field is still null; after that the same manager is
        // returned and nothing is queried or registered again.
        if (assetPackManager == null) {
            Context context = App.context;
            AssetPackManager manager;
            // Manager creation is serialized on the factory class lock.
            synchronized (AssetPackManagerFactory.class) {
                manager = AssetPackManagerFactory.getInstance(context);
            }
            assetPackManager = manager;

            SharedPreferences preferences = PrefsHolder.getPrefs();
            // A missing flag reads as true, so the pack is removed on the first run and the flag
            // is then stored as false, which keeps later runs from removing it again.
            boolean clearData = preferences.getBoolean("isClearData", true);
            if (clearData) {
                assetPackManager.removePack("asset_pack_enhance_model_param");
                preferences.edit().putBoolean("isClearData", false).apply();
            }

            Log.e("AssetUtils===", "prepareToGetModelParamAsset: address " + assetPackManager.toString());
            Task<AssetPackStates> task = assetPackManager.getPackStates(Collections.singletonList("asset_pack_enhance_model_param"));

            AssetTaskListener listener = new AssetTaskListener();
            Executor executor = TaskExecutors.MAIN_THREAD;
            // The result is delivered on the main thread, where the listener only logs it.
            task.addOnCompleteListener(executor, listener);

            stateListener = new AssetPackStateListener();
            // From here on every status change of any pack reaches AssetPackStateListener.
            assetPackManager.registerListener(stateListener);
        }
        return assetPackManager;
    }

    public static boolean isAssetReady(String sceneName){
        boolean ready = false;
        // A debug build, or a counter above zero or equal to -1, counts as ready without asking
        // the manager; otherwise the pack is ready once it has a location.
        if (ImageApplication.isDebug || ImageApplication.counter > 0 || ImageApplication.counter == -1) {
            ready = true;
        } else if (getAssetPackManager().getPackLocation(sceneName) != null) {
            ready = true;
        }
        return ready;
    }

    static {
        // The computed path is not used.
        String path = App.context.getFilesDir() + "param/remini/remini_4.bin";
    }
}
