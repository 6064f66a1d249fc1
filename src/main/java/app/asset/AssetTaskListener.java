/*
 * Logs the one-off state query that AssetPackHelper issues for the model parameter pack, covering
 * status, error code and byte counts. It posts no events and changes no shared state.
 */
package app.asset;

import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;

public final class AssetTaskListener implements OnCompleteListener<AssetPackStates> {

    @Override
    public void onComplete(Task<AssetPackStates> task) {
        Log.e("AssetUtils===", "onComplete: got asset_pack");
        try {
            // Task failures surface as RuntimeExecutionException and are logged below, so this callback never throws
            // them.
            AssetPackStates assetPackStates = task.getResult();

            Log.e("AssetUtils===", "onComplete: assetPackStates" + assetPackStates);

            // The query asked for this pack alone, so the map is looked up by that same name.
            AssetPackState assetPackState = assetPackStates.packStates().get("asset_pack_enhance_model_param");

            Log.e("AssetUtils===", "onComplete: assetPackStates" + assetPackStates.packStates().size());

            Log.e("TAG", "onComplete: " + assetPackState.status() + ", name: " + assetPackState.name() +
                    ", errorCode: " + assetPackState.errorCode() +
                    ", bytesDownloaded: " + assetPackState.bytesDownloaded() +
                    ", totalBytesToDownload: " + assetPackState.totalBytesToDownload() +
                    ", transferProgressPercentage: " + assetPackState.transferProgressPercentage());
        } catch (RuntimeExecutionException e) {
            Log.e("MainActivity", "onComplete: " + e.getMessage());
        }
    }
}
