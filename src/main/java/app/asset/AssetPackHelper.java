package app.asset;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import c.i.a.c.a.a.b_2;
import c.i.a.c.a.a.f2;
import c.i.a.c.a.f.r;

import app.imageproc.ImageApplication;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executor;

public class AssetPackHelper {
    /**
     * Created once on first access and reused afterwards.
     */
    public static c.i.a.c.a.a.c_2 assetPackManager;
    public static c.i.a.c.a.a.e_2 stateListener;

    /**
     * Returns null when the manager has no location for the pack, for example before it is
     * installed.
     */
    public static String getAbsoluteAssetPath(String packName, String relativePath) {
        b_2 assetPack = getAssetPackManager().d(packName);
        Log.e("AssetUtils===", "getAbsoluteAssetPath: assetPack " + assetPack);
        if (assetPack == null) {
            return null;
        }

        String absolutePath = assetPack.a() + File.separator + relativePath;
        Log.e("AssetUtils===", "getAbsoluteAssetPath: " + absolutePath);
        return absolutePath;
    }

    public static c.i.a.c.a.a.c_2 getAssetPackManager() {
        if (assetPackManager == null) {
            Context context = App.context;
            c.i.a.c.a.a.c_2 manager;
            // Manager creation is serialized on the d_2 class lock.
            synchronized (c.i.a.c.a.a.d_2.class) {
                manager = f2.g(context).z_2.a();
            }
            assetPackManager = manager;

            SharedPreferences preferences = PrefsHolder.getPrefs();
            // The flag defaults to true, so pack data is cleared on the first run after install.
            // The flag is then set to false, and later launches keep the data.
            boolean clearData = preferences.getBoolean("isClearData", true);
            if (clearData) {
                assetPackManager.e("asset_pack_enhance_model_param");
                preferences.edit().putBoolean("isClearData", false).apply();
            }

            Log.e("AssetUtils===", "prepareToGetModelParamAsset: address " + assetPackManager.toString());
            // Requests the initial pack states once; the result is only logged by
            // AssetTaskListener.
            r task = assetPackManager.c(Collections.singletonList("asset_pack_enhance_model_param"));

            AssetTaskListener listener = new AssetTaskListener();
            Executor executor = c.i.a.c.a.f.e_2.a;
            task.b.a(new c.i.a.c.a.f.g_2<>(executor, listener));
            task.d();

            // Registered once, together with manager creation, so status updates are not delivered
            // twice.
            stateListener = new AssetPackStateListener();
            assetPackManager.a(stateListener);
        }
        return assetPackManager;
    }

    public static boolean isAssetReady(String sceneName){
        boolean ready = false;
        // Debug builds, a positive counter or a counter of -1 all count as ready without checking
        // for a pack location.
        if (ImageApplication.isDebug || ImageApplication.counter > 0 || ImageApplication.counter == -1) {
            ready = true;
        } else if (getAssetPackManager().d(sceneName) != null) {
            ready = true;
        }
        return ready;
    }

    static {
        // The computed path is not used.
        String path = App.context.getFilesDir() + "param/remini/remini_4.bin";
    }
}
