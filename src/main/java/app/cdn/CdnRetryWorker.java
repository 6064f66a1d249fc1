/*
 * Drains the error queue on its own thread and decides when to move to another endpoint. Each
 * error for one of the manager's four base URLs is turned into a code, and qualifying failures on
 * a connected network raise failCount. At 10, the worker tries an unused bundled endpoint, then
 * the do.json list, then an unused remote endpoint, and calls handleExhausted when none remains.
 * The loop ends once the downloader is stopped.
 */
package app.cdn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpRetryException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;

import app.analytics.Analytics;
import app.net.http.HttpRequests;
import com.calvinia.cartoon.App;

public class CdnRetryWorker implements Runnable {
    public final CdnDownloader downloader;

    public CdnRetryWorker(CdnDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        while (!downloader.stopped) {
            RequestError error = null;
            try {
                synchronized (downloader.queueLock) {
                    // Blocks until an error arrives; an interrupt leaves error null, and the loop
                    // checks stopped again.
                    error = downloader.errorQueue.take();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 包含有可能在 take 过程中前面设置了 stopped
            if (downloader.stopped) break;
            if (error != null) {
                IOException exception = error.exception;
                int code = error.code;
                String url = error.url;
                // only errors of our own cdn urls count
                if (!TextUtils.isEmpty(url) && !url.contains(CdnManager.getInstance().selfDispatchUrl)
                        && !url.contains(CdnManager.getInstance().selfSrcUrl)
                        && !url.contains(CdnManager.getInstance().otherDispatchUrl)
                        && !url.contains(CdnManager.getInstance().otherSrcUrl)) {
                    continue;
                }
                // map exceptions without a response code to own codes
                if (exception != null && code <= 0) {
                    if (exception instanceof SocketException) {
                        code = 10001;
                    } else if (exception instanceof SocketTimeoutException) {
                        code = 10002;
                    } else if (exception instanceof UnknownServiceException) {
                        code = 10003;
                    } else if (exception instanceof HttpRetryException) {
                        code = 10004;
                    } else if (exception instanceof ProtocolException) {
                        code = 10005;
                    } else {
                        // Any other exception gets -1, which the check below never counts.
                        code = -1;
                    }
                }
                NetworkInfo networkInfo = ((ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                boolean nextEndpoint = false;
                // An error counts only on a connected network, with a code that is not 404, not
                // negative and outside 200–299, while not failed; e.g. 503 or 10001 counts, 404 or
                // -1 does not.
                if (networkInfo != null && networkInfo.isConnected() && code != 404 && code >= 0
                        && (code < 200 || code >= 300) && !downloader.failed) {
                    synchronized (downloader.countLock) {
                        downloader.failCount++;
                    }
                    if (downloader.failCount >= 10) {
                        // switch to asset endpoint
                        if (downloader.getAssetEndpoints() != null) {
                            // Bundled endpoints are tried first, each at most once per round.
                            for (CdnEndpoint endpoint : downloader.getAssetEndpoints()) {
                                if (!downloader.usedEndpoints.contains(endpoint)) {
                                    downloader.usedEndpoints.add(endpoint);
                                    Analytics.logEvent("DownloadError_transCDN_" + endpoint.name);
                                    synchronized (downloader.countLock) {
                                        downloader.failCount = 0;
                                    }
                                    synchronized (downloader.queueLock) {
                                        // Clearing failCount and the queued errors lets the new
                                        // endpoint start from zero.
                                        downloader.errorQueue.clear();
                                    }
                                    if (downloader.listener != null) {
                                        ((CdnManagerListener) downloader.listener).manager.applyEndpoint(endpoint);
                                    }
                                    nextEndpoint = true;
                                    break;
                                }
                            }
                        }
                        // switch to remote endpoint
                        if (!nextEndpoint) {
                            if (downloader.remoteEndpoints == null || downloader.remoteEndpoints.isEmpty()) {
                                // With no remote list yet, do.json is requested once from every
                                // bundled endpoint; failCount stays at 10 or more, so each later
                                // counted error returns here.
                                if (!downloader.jsonFetched) {
                                    Analytics.logEvent("DownloadError_jsonorigin");
                                    downloader.jsonFetched = true;
                                    for (CdnEndpoint endpoint : downloader.getAssetEndpoints()) {
                                        if (endpoint != null) {
                                            String jsonUrl = endpoint.dispatchUrl
                                                    + CdnManager.getInstance().selfPath
                                                    + "/gzy/do.json?v=" + System.currentTimeMillis();
                                            HttpRequests.instance.get(jsonUrl, new CdnJsonCallback(downloader));
                                        }
                                    }
                                } else if (downloader.jsonFailCount >= downloader.assetEndpoints.size()) {
                                    downloader.handleExhausted();
                                }
                                // Skips the timer restart while the remote list is awaited.
                                continue;
                            }
                            // Remote endpoints are used only after all bundled ones; none left
                            // means exhaustion.
                            if (!downloader.switchToRemoteEndpoint()) {
                                downloader.handleExhausted();
                                continue;
                            }
                        }
                        // After a switch, the reset timer starts a new window.
                        downloader.startTimer();
                    }
                }
            }
        }
        Log.e(CdnDownloader.TAG, "thread Stop...");
    }
}
