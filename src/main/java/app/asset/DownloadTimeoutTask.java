/*
 * Delayed check posted by AssetPackStateListener after each downloading update. It carries that
 * update's state snapshot and the listener whose timestamp it reads.
 */
package app.asset;

import org.greenrobot.eventbus.EventBus;
import com.google.android.play.core.assetpacks.AssetPackState;

import app.imageproc.event.FailureEvent;

/**
 * Reports a failed download when no progress update arrived for more than seven seconds.
 */
public final class DownloadTimeoutTask implements Runnable {
    public final AssetPackStateListener owner;
    public final AssetPackState state;
    public final String packName;

    public DownloadTimeoutTask(AssetPackStateListener owner, AssetPackState state, String packName) {
        this.owner = owner;
        this.state = state;
        this.packName = packName;
    }

    @Override
    public final void run() {
        AssetPackStateListener listener = this.owner;
        AssetPackState state = this.state;
        String packName = this.packName;
        // Both conditions must hold: no newer update within the limit, and the captured snapshot
        // still short of its total. A snapshot taken at 100 percent therefore never reports
        // failure.
        if (System.currentTimeMillis() - listener.lastProgressTime > 7000) {
            if (state.bytesDownloaded() < state.totalBytesToDownload()) {
                if ("asset_pack_enhance_model_param".equals(packName)) {
                    EventBus.getDefault().post(new FailureEvent(0, "failed"));
                }
            }
        }
    }
}
