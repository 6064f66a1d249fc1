/*
 * Receives the do.json endpoint list that the retry worker requests from each bundled endpoint.
 * The first non-empty reply fills remoteEndpoints and sets remoteLoaded, so later replies are
 * ignored. Each failure raises jsonFailCount, which the worker compares with the bundled endpoint
 * count.
 */
package app.cdn;

import android.text.TextUtils;

import java.util.ArrayList;

import app.util.JsonUtils;
import app.net.http.HttpException;
import app.net.http.HttpRequests;

public class CdnJsonCallback implements HttpRequests.Callback {
    public final CdnDownloader downloader;

    public CdnJsonCallback(CdnDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onSuccess(String responseString) {
        if (!TextUtils.isEmpty(responseString) && !downloader.remoteLoaded) {
            downloader.remoteEndpoints = JsonUtils.fromJson(responseString, ArrayList.class, CdnEndpoint.class);
            downloader.remoteLoaded = true;
        }
    }

    @Override
    public void onFailure(HttpException httpException, String errorMsg) {
        synchronized (downloader.jsonFailLock) {
            downloader.jsonFailCount++;
        }
    }
}
