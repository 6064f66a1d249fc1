/*
 * Owns the state used to switch CDN endpoints after repeated request failures. The constructor
 * loads the bundled endpoint list, makes a random user agent, starts a timer that clears
 * failCount, creates a bounded error queue and starts a CdnRetryWorker thread that drains it,
 * while CdnManager.enqueueError fills it. The worker and this class share failCount under
 * countLock, the queue under queueLock, and usedEndpoints, which records endpoints already tried
 * so each is used once per round. handleExhausted allows one extra round, then stops the worker
 * and shows an error dialog.
 */
package app.cdn;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.prilaren.utils.EncryptShaderUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import app.analytics.Analytics;
import app.util.JsonUtils;
import ui.dialog.ShowDialogRunnable;
import ui.dialog.lifecycle.ActivityTracker;

public class CdnDownloader {
    public static final String TAG = "CdnDownloader";
    public Listener listener;
    public List<CdnEndpoint> assetEndpoints;
    public List<CdnEndpoint> remoteEndpoints;
    /**
     * Endpoints already switched to; CdnEndpoint defines no equals, so contains checks object
     * identity.
     */
    public List<CdnEndpoint> usedEndpoints = new ArrayList<>();
    public Handler mainHandler;
    public volatile boolean remoteLoaded = false;
    /**
     * Set by the first handleExhausted call, so the second call takes the stopping branch.
     */
    public boolean popupShown = false;
    /**
     * Once true, the worker stops counting errors.
     */
    public boolean failed = false;
    /**
     * Set once do.json has been requested from the bundled endpoints, so those requests go out
     * only once.
     */
    public boolean jsonFetched = false;
    public CountDownTimer resetTimer;
    public Thread workerThread;
    public LinkedBlockingQueue<RequestError> errorQueue;
    public String userAgent;
    public final Object countLock = new Object();
    public final Object jsonFailLock = new Object();
    public final Object queueLock = new Object();
    /**
     * Failures counted by the worker; reaching 10 triggers an endpoint switch.
     */
    public volatile int failCount = 0;
    /**
     * Counts failed do.json requests.
     */
    public volatile int jsonFailCount = 0;
    /**
     * Ends the worker loop and makes enqueueError drop new errors.
     */
    public volatile boolean stopped;

    public CdnDownloader() {
        getAssetEndpoints();
        resetUserAgent();
        startTimer();
        // Capacity 30; the queue must exist before the worker starts, because the worker takes
        // from it at once.
        errorQueue = new LinkedBlockingQueue<>(30);
        // 开启接受者
        if (workerThread == null) {
            workerThread = new Thread(new CdnRetryWorker(this));
            workerThread.start();
        }
    }

    public final void resetUserAgent() {
        // 32 hex characters from a random UUID with dashes removed, followed by a fixed client
        // suffix.
        userAgent = UUID.randomUUID().toString().replace("-", "") + " Xiaochaihu/1.0.20201228";
    }

    public final void cancelTimer() {
        // Timer work is posted to the main looper, so the timer is created and cancelled on one
        // thread.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resetTimer != null) {
                    resetTimer.cancel();
                    resetTimer = null;
                }
            }
        });
    }

    public final void startTimer() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancel any older timer here directly, since this already runs on the main looper.
                if (resetTimer != null) {
                    resetTimer.cancel();
                }
                // reset the fail count every 30 seconds
                resetTimer = new CountDownTimer(Long.MAX_VALUE, 30000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        synchronized (countLock) {
                            failCount = 0;
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                resetTimer.start();
            }
        });
    }

    public final List<CdnEndpoint> getAssetEndpoints() {
        // Parses again only while the list is null or empty, so a loaded list is cached.
        if (assetEndpoints == null || assetEndpoints.isEmpty()) {
            String jsonStr = EncryptShaderUtil.instance.getShaderStringFromAsset("ad.json");
            assetEndpoints = JsonUtils.fromJson(jsonStr, ArrayList.class, CdnEndpoint.class);
        }
        // never return null
        if (assetEndpoints == null) assetEndpoints = new ArrayList<>();
        return assetEndpoints;
    }

    public final void handleExhausted() {
        // First exhaustion starts a fresh round with a cleared count, a new user agent and an
        // empty used list, so the bundled endpoints can be tried again.
        if (!popupShown) {
            synchronized (countLock) {
                failCount = 0;
            }
            resetUserAgent();
            usedEndpoints.clear();
            popupShown = true;
        } else {
            // Second exhaustion stops switching for good.
            Analytics.logEvent("DownloadError_popup");
            cancelTimer();
            failed = true;
            if (listener != null) {
                ErrorDialogHost dialogHost = ((CdnManagerListener) listener).manager.dialogHost;
                if (dialogHost != null) {
                    // show the error dialog on the current activity
                    WeakReference<Activity> activityRef = ActivityTracker.instance.currentActivity;
                    Activity activity;
                    if (activityRef == null) {
                        activity = null;
                    } else {
                        activity = activityRef.get();
                    }
                    // The dialog runs on the tracked activity's UI thread only while that activity
                    // is alive; without one, nothing is shown.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.runOnUiThread(new ShowDialogRunnable(activity));
                    }
                }
            }
            // Setting stopped and clearing the queue leaves the worker nothing more to count.
            stopped = true;
            errorQueue.clear();
        }
    }

    /**
     * Applies the first unused remote endpoint after clearing the fail count and queued errors, so
     * the new endpoint starts from zero; returns false when the list is null, empty or fully used.
     */
    public final boolean switchToRemoteEndpoint() {
        if (remoteEndpoints != null && !remoteEndpoints.isEmpty()) {
            for (CdnEndpoint endpoint : remoteEndpoints) {
                if (!usedEndpoints.contains(endpoint)) {
                    usedEndpoints.add(endpoint);
                    synchronized (countLock) {
                        failCount = 0;
                    }
                    synchronized (queueLock) {
                        errorQueue.clear();
                    }
                    if (listener != null) {
                        ((CdnManagerListener) listener).manager.applyEndpoint(endpoint);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public interface Listener {
    }
}
