package app.calvalor.task;

import app.analytics.Analytics;
import app.util.AlignMath;
import android.content.Intent;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

import app.manager.AppSession;
import app.manager.ProUtils;
import app.prefs.PrefsManager;

/**
 * Runs once the server result has finished loading. It sets the task state to 11, logs an
 * analytics event, applies the pending result, and then opens a purchase screen or finishes with
 * the result. In guide mode 0, a non-pro user who has not seen the guide goes to
 * PurchaseGuideActivity. Otherwise a pro-only item for a non-pro user opens PurchaseActivity, and
 * every other case finishes. Any guide mode other than 0 finishes straight away.
 */
public final class UploadLoadingFinishedRunnable implements Runnable {

    public final CompareResultCallback wrapper;

    public UploadLoadingFinishedRunnable(CompareResultCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // Returns on a finishing or destroyed activity, so no state change, event or launch
        // happens.
        if (wrapper.holder.activity.isFinishing() || wrapper.holder.activity.isDestroyed()) {
            return;
        }
        wrapper.holder.activity.serverTask.taskState = 11;
        Analytics.logEvent(AlignMath.join("服务器模板编辑页_loading完成", "1.0", "服务器模板编辑页_loading完成_"), "1.0");
        EditServerUploadActivity.handleResult(wrapper.holder.activity, wrapper.holder.activity.pendingResult);
        if (PrefsManager.getInstance().getGuideMode() == 0) {
            if (!PrefsManager.getInstance().isGuideShown() && !ProUtils.isPro()) {
                // Without a launcher the guide is skipped, and the pro-item check below still
                // runs.
                if (wrapper.holder.activity.resultLauncher != null) {
                    // Set right before each purchase launch. The finish paths leave it unchanged.
                    wrapper.holder.activity.savedHasEnterPurchase = true;
                    Intent guideIntent = new Intent(wrapper.holder.activity, PurchaseGuideActivity.class);
                    guideIntent.putExtra("sourceFromType", 5);
                    // The guide screen receives the cartoon result path. The plain purchase screen
                    // below gets no image.
                    guideIntent.putExtra("imagePath", wrapper.holder.activity.pathParam.resultCartoonPath);
                    wrapper.holder.activity.resultLauncher.launch(guideIntent);
                    // Returns after launching, so finishWithResult is not called on this path.
                    return;
                }
            }
            if (AppSession.instance.currentItem.pro == 1 && !ProUtils.isPro()) {
                if (wrapper.holder.activity.resultLauncher != null) {
                    wrapper.holder.activity.savedHasEnterPurchase = true;
                    Intent pro = new Intent(wrapper.holder.activity, PurchaseActivity.class);
                    pro.putExtra("sourceFromType", 5);
                    wrapper.holder.activity.resultLauncher.launch(pro);
                }
            } else {
                EditServerUploadActivity.finishWithResult(wrapper.holder.activity);
            }
            return;
        }
        EditServerUploadActivity.finishWithResult(wrapper.holder.activity);
    }
}
