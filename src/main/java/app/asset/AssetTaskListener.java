package app.asset;

import android.util.Log;

import c.i.a.c.a.a.f_2;
import c.i.a.c.a.f.a_2;
import c.i.a.c.a.f.d_2;
import c.i.a.c.a.f.r;

import com.google.android.play.core.assetpacks.AssetPackState;

/**
 * Logs the first state lookup for the model parameter pack.
 */
public final class AssetTaskListener implements a_2<f_2> {

    @Override
    public void a(r<f_2> task) {
        Log.e("AssetUtils===", "onComplete: got asset_pack");
        try {
            // Task failures surface as d_2 and are logged below, so this callback never throws
            // them.
            f_2 assetPackStates = task.e();

            Log.e("AssetUtils===", "onComplete: assetPackStates" + assetPackStates);

            AssetPackState assetPackState = (AssetPackState) assetPackStates.b().get("asset_pack_enhance_model_param");

            Log.e("AssetUtils===", "onComplete: assetPackStates" + assetPackStates.b().size());

            // All fields are read from the requested pack's entry, keyed by the same name passed
            // to the manager.
            Log.e("TAG", "onComplete: " + assetPackState.status() + ", name: " + assetPackState.name() +
                    ", errorCode: " + assetPackState.errorCode() +
                    ", bytesDownloaded: " + assetPackState.bytesDownloaded() +
                    ", totalBytesToDownload: " + assetPackState.totalBytesToDownload() +
                    ", transferProgressPercentage: " + assetPackState.transferProgressPercentage());
        } catch (d_2 e) {
            Log.e("MainActivity", "onComplete: " + e.getMessage());
        }
    }
}
