/*
 * Reacts to Play asset pack status updates by logging them. For the model parameter pack only, it
 * also posts EventBus progress, done and failure events. Status codes follow Play Core's
 * AssetPackStatus values. Each downloading update records the time in lastProgressTime and
 * schedules a DownloadTimeoutTask on the shared main-thread handler. That task reads the field
 * eight seconds later to decide whether progress has stalled.
 */
package app.asset;

import org.greenrobot.eventbus.EventBus;
import com.calvinia.cartoon.App;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackState;

import app.imageproc.event.DoneEvent;
import app.imageproc.event.FailureEvent;
import app.imageproc.event.ProgressEvent;

import java.util.Collections;

public final class AssetPackStateListener implements AssetPackStateUpdateListener {

    /**
     * Wall-clock millis of the latest downloading update. DownloadTimeoutTask compares against it,
     * so a newer update stops an earlier scheduled check from reporting failure.
     */
    public long lastProgressTime;

    @Override
    public void onStateUpdate(AssetPackState state) {
        if (state != null) {
            String packName = state.name();
            switch (state.status()) {
                // Status 1 is pending. A failure is posted for the model pack when no connected
                // network is found, which is also the outcome when App.context is null.
                case 1: {
                    Log.e("AssetUtils===", "准备下载：" + packName);
                    // Without a network connection the pending download cannot start.
                    Context context = App.context;
                    boolean connected = false;
                    if (context != null) {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                                .getActiveNetworkInfo();
                        connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    }
                    if (!connected && "asset_pack_enhance_model_param".equals(packName)) {
                        EventBus.getDefault().post(new FailureEvent(0, "failed"));
                    }
                    break;
                }
                case 8: {
                    Log.e("AssetUtils===", "还未下载:" + packName);
                    break;
                }
                case 6: {
                    Log.e("AssetUtils===", "下载取消回调:" + packName);
                    break;
                }
                case 2: {
                    // Double arithmetic keeps fractions, e.g. 250 of 1000 bytes gives 25.0, logged
                    // as 25.00 and sent as 25; a zero total yields NaN or infinity instead of
                    // throwing.
                    double percent = (state.bytesDownloaded() * 100.0) / state.totalBytesToDownload();
                    lastProgressTime = System.currentTimeMillis();
                    Log.e("AssetUtils===", "下载进度：" + packName + " --Percent：" + String.format("%.2f", percent));
                    if ("asset_pack_enhance_model_param".equals(packName)) {
                        EventBus.getDefault().post(new ProgressEvent(0, (int) percent));
                    }

                    Runnable task = new DownloadTimeoutTask(this, state, packName);
                    // The handler is created lazily on the main looper, so the check always runs
                    // on the main thread, whichever thread delivered the update.
                    if(ExecutorHolder.mainHandler== null){
                        ExecutorHolder.mainHandler = new Handler(Looper.getMainLooper());
                    }
                    // Runs after 8000 ms; with no newer update, the gap then exceeds the 7000 ms
                    // limit. E.g. with updates at 0 and 3000 ms, the check scheduled at 0 sees a
                    // 5000 ms gap and does nothing.
                    ExecutorHolder.mainHandler.postDelayed(task,2000 * 4);
                    break;
                }
                case 3: {
                    Log.e("AssetUtils===", "下载完成，开始移动：" + packName);
                    break;
                }
                // Status 4 is completed. If the pack still has no location and no debug or counter
                // override applies, a fetch is requested; DoneEvent is posted in both cases.
                case 4: {
                    if ("asset_pack_enhance_model_param".equals(packName)) {
                        boolean assetReady = AssetPackHelper.isAssetReady("asset_pack_enhance_model_param");
                        if (!assetReady) {
                            Log.e("AssetUtils===", "开始下载：" + "asset_pack_enhance_model_param");
                            AssetPackManager assetPackManager1 = AssetPackHelper.getAssetPackManager();
                            assetPackManager1.fetch(Collections.singletonList("asset_pack_enhance_model_param"));
                        }
                        EventBus.getDefault().post(new DoneEvent(0, "done"));
                    }
                    Log.e("AssetUtils===", "资源准备完成：" + packName);
                    break;
                }
                // Status 5 is failed. The error code is logged for every pack, but only the model
                // pack produces a FailureEvent.
                case 5: {
                    Log.e("AssetUtils===", "下载失败：" + packName + "code:" + state.errorCode() + "");
                    if ("asset_pack_enhance_model_param".equals(packName)) {
                        EventBus.getDefault().post(new FailureEvent(0, "failed"));
                    }
                    break;
                }
                case 7: {
                    Log.e("AssetUtils===", "等待wifi:" + packName);
                    break;
                }
            }
        }
    }
}
