/*
 * Singleton that builds dispatch and source base URLs for two path prefixes from the current
 * endpoint and serves versioned resource URLs. Startup restores the saved online hosts and version
 * files, creates the CdnDownloader, wraps the shared HTTP client with an interceptor that queues
 * failed requests, and fetches both version files. A fresh self version file triggers the
 * dispatch-config request, whose reply may replace the online hosts. The failure handling in
 * CdnRetryWorker and CdnDownloader calls applyEndpoint to switch hosts. applyEndpoint rebuilds all
 * four URL fields together, so readers see the last applied endpoint.
 */
package app.cdn;

import com.calvinia.cartoon.App;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.http.HttpException;
import app.net.http.HttpRequests;
import okhttp3.Response;
import app.image.util.ImageMaskUtil;
import com.calvinia.cartoon.App;
import ui.dialog.PopupDialogHost;
import ui.dialog.lifecycle.ActivityTracker;

public class CdnManager {
    public final String tag = CdnManager.class.getName();
    public static volatile CdnManager instance;
    /**
     * Replaced by each applyEndpoint call; getActiveEndpoint overrides it while online is set.
     */
    public CdnEndpoint currentEndpoint = CdnEndpoint.DEFAULT;
    // online
    public boolean online;
    public String selfPath;
    public String selfSrcUrl;
    public String selfDispatchUrl;
    public String otherPath;
    public String otherSrcUrl;
    public String otherDispatchUrl;
    public CdnConfig selfConfig = null;
    public CdnConfig otherConfig = null;
    public ErrorDialogHost dialogHost;
    public CdnDownloader downloader;

    public static CdnManager getInstance() {
        // Double-checked locking: init runs fully before the object is stored in the volatile
        // field, so other threads never see a half-built manager.
        if (instance == null) {
            synchronized (CdnManager.class) {
                if (instance == null) {
                    CdnManager created = new CdnManager();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Sets the CDN paths, restores the saved online hosts and version configs, starts the fallback
     * downloader and loads fresh configs. The system property cdn.url, when set, replaces the
     * default host (runs and tests point it at the loopback stand-in).
     */
    public void init() {
        // The prefixes must be set before applyEndpoint, which appends them to every base URL.
        selfPath = "toonhub";
        otherPath = "common";
        String localUrl = System.getProperty("cdn.url");
        if (!TextUtils.isEmpty(localUrl)) {
            currentEndpoint = new CdnEndpoint(localUrl, localUrl, "local");
        }
        String dispatch = getPref("online_dispatch_url");
        String src = getPref("online_src_url");
        // Hosts saved by an earlier setOnlineUrls win over the default, but only if both are
        // non-empty.
        applyEndpoint(!TextUtils.isEmpty(dispatch) && !TextUtils.isEmpty(src)
                ? new CdnEndpoint(dispatch, src, "online_url") : currentEndpoint);
        // Restores the version files that loadConfig saved, so getUrl can add versions before
        // fresh files arrive.
        selfConfig = readConfigFile("saved_self_v.json");
        otherConfig = readConfigFile("saved_other_v.json");
        dialogHost = new PopupDialogHost();
        // The downloader must exist before the interceptor below is installed, because
        // enqueueError writes to its queue.
        downloader = new CdnDownloader();
        downloader.listener = new CdnManagerListener(this);
        // Failed requests and downloads of the app's client count towards the endpoint switch.
        HttpRequests.instance.client = HttpRequests.instance.client.newBuilder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            try {
                Response response = chain.proceed(chain.request());
                // Non-2xx responses are queued with their status code but still returned to the
                // caller.
                if (!response.isSuccessful()) enqueueError(null, response.code(), url);
                return response;
            } catch (IOException e) {
                enqueueError(e, -1, url);
                // Connection errors are queued with code -1 and rethrown, so callers still see the
                // failure.
                throw e;
            }
        }).build();
        // Builds on the source URLs that applyEndpoint set above.
        loadConfig(true, null);
        loadConfig(false, null);
    }

    public String getUserAgent() {
        if (downloader != null) {
            if (TextUtils.isEmpty(downloader.userAgent)) {
                downloader.resetUserAgent();
            }
            return downloader.userAgent;
        }
        // Without a downloader, each call returns a new random agent that is not stored.
        return UUID.randomUUID().toString().replace("-", "") + " Xiaochaihu/1.0.20201228";
    }

    public void enqueueError(@Nullable IOException exception, int code, String url) {
        // Errors are dropped once the downloader has stopped.
        if (downloader != null && downloader.stopped) return;
        if (downloader != null) {
            if (downloader.stopped) return;
            try {
                // offer never blocks: with 30 errors already queued, the new one is dropped.
                downloader.errorQueue.offer(new RequestError(exception, code, url));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public final CdnConfig readConfigFile(String path) {
        String realPath = App.context.getFilesDir().getAbsolutePath() + "/" + path;
        File file = new File(realPath);
        // Returns null when the file is missing, unreadable, empty or not a JSON object.
        if (!file.exists()) return null;
        String jsonStr = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            // Reads the file into one buffer sized by available() and decodes it with the platform
            // default charset.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            jsonStr = new String(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject json = null;
            try {
                json = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json != null) return new CdnConfig(json);
        }
        return null;
    }

    public String getUrl(boolean self, String key) {
        // key must not be null; surrounding spaces are removed, and an empty key yields null.
        key = key.trim();
        if (TextUtils.isEmpty(key)) return null;
        String srcUrl = self ? selfSrcUrl : otherSrcUrl;
        String url = new StringBuilder().append(srcUrl).append(key).toString();

        // append the version from the loaded config
        CdnConfig config = self ? selfConfig : otherConfig;
        if (config != null && config.json.has(key)) {
            String value;
            if (config.json.has(key)) { // can not get key value if it does not exist
                try {
                    value = config.json.getString(key);
                } catch (JSONException e) {
                    value = "";
                }
            } else {
                value = "";
            }
            url = String.format("%s?v=%s", url, value);
        }
        return url;
    }

    public void loadConfig(boolean self, @Nullable ConfigListener listener) {
        // url
        String url = new StringBuilder()
                .append(self ? selfSrcUrl : otherSrcUrl)
                .append("gzy/v.json")
                .toString();
        // add _timestamp, a finer one when a listener is given
        long timeStamp = System.currentTimeMillis() / 1000000L;
        // Cache-busting value: the time in ms divided by 1000000 changes about every 16.7 minutes,
        // or divided by 100000 about every 100 seconds when a listener waits; e.g. 123456789000 ms
        // gives 123456 or 1234567.
        String timeStr = "" + (listener != null ? (System.currentTimeMillis() / 100000L) : timeStamp);
        url = String.format("%s?v=%s", url, timeStr);
        HttpRequests.instance.get(url, new HttpRequests.Callback() {
            @Override
            public void onSuccess(String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    // json string to object
                    JSONObject json = null;
                    try {
                        json = new JSONObject(responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        // 保存到本地
                        String fileName = self ? "saved_self_v.json" : "saved_other_v.json";
                        try {
                            String filePath = App.context.getFilesDir().getAbsolutePath();
                            filePath += "/" + fileName;
                            File file = ImageMaskUtil.createFileWithParents(new File(filePath));
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                fos.write(responseString.getBytes());
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        CdnConfig newConfig = new CdnConfig(json);
                        if (self) {
                            // keep self config, then get the dispatch url
                            selfConfig = newConfig;
                            CdnDispatchCallback callback = new CdnDispatchCallback(CdnManager.this);
                            // Built after selfConfig is replaced, so the dispatch-config URL
                            // carries the version from the new file.
                            String url = getUrl(true, "gzy/cdn2.json");
                            HttpRequests.instance.get(url,
                                    new CdnConfigCallback(CdnManager.this, callback));
                        } else {
                            otherConfig = newConfig;
                        }
                        // callback
                        if (listener != null) {
                            // The listener is optional; it gets true with the new config here, and
                            // false with null on every failure path.
                            listener.onLoaded(true, newConfig);
                        }
                    } else {
                        // 加载失败
                        if (listener != null) {
                            listener.onLoaded(false, null);
                        }
                    }
                } else {
                    // 加载失败
                    if (listener != null) {
                        listener.onLoaded(false, null);
                    }
                }
            }

            @Override
            public void onFailure(HttpException httpException, String errorMsg) {
                // 加载失败
                if (listener != null) {
                    listener.onLoaded(false, null);
                }
            }
        });
    }

    public final CdnEndpoint getActiveEndpoint() {
        return online ? CdnEndpoint.ALIYUN : currentEndpoint;
    }

    public final String getPref(String key) {
        // Both prefs live in the private "cdn_sp_file" store; apply() writes asynchronously.
        SharedPreferences sp = App.context.getSharedPreferences("cdn_sp_file", Context.MODE_PRIVATE);
        if (sp != null) return sp.getString(key, null);
        return null;
    }

    public final void putPref(String key, String value) {
        SharedPreferences sp = App.context.getSharedPreferences("cdn_sp_file", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public final void applyEndpoint(CdnEndpoint endpoint) {
        currentEndpoint = endpoint;
        otherDispatchUrl = new StringBuilder().append(getActiveEndpoint().dispatchUrl).append(otherPath).append("/").toString();
        selfDispatchUrl = new StringBuilder().append(getActiveEndpoint().dispatchUrl).append(selfPath).append("/").toString();
        otherSrcUrl = new StringBuilder().append(getActiveEndpoint().srcUrl).append(otherPath).append("/").toString();
        selfSrcUrl = new StringBuilder().append(getActiveEndpoint().srcUrl).append(selfPath).append("/").toString();
    }

    public final void setOnlineUrls(String dispatch, String src) {
        // Empty hosts are ignored; valid ones are persisted first so that init restores them on
        // the next start.
        if (TextUtils.isEmpty(dispatch) || TextUtils.isEmpty(src)) return;
        putPref("online_dispatch_url", dispatch);
        putPref("online_src_url", src);
        applyEndpoint(new CdnEndpoint(dispatch, src, "online_url"));
    }

    public interface Callback {
    }
}
