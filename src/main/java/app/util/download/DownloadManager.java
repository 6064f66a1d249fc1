/*
 * Each public download form hands fetch a Progress adapter. One adapter turns the raw callbacks
 * into DownloadListener states tagged with the caller's key. The other turns them into percentages
 * and a final path or error code. fetch enqueues a GET on the shared HttpRequests client, streams
 * the body into a ".tmp" sibling file and renames it onto the target only after the whole body is
 * written. Error code 0 means success. An HTTP status means a non-2xx reply or a missing body, and
 * -1 means a bad URL, a network failure or an I/O error. Invalid URLs are reported on the caller's
 * thread; everything else arrives on OkHttp's thread.
 */
package app.util.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.http.HttpRequests;
import app.util.TransferHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file on OkHttp's threads. The file appears only when it is complete.
 */
public class DownloadManager {
    /**
     * The shared instance keeps no per-download state; each call carries its own file and
     * Progress.
     */
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Reports ING with the bytes so far and the total (-1 when unknown), then SUCCESS or FAIL.
     */
    public void download(String key, String url, String path, DownloadListener listener) {
        fetch(url, new File(path), new Progress() {
            @Override
            public void onProgress(long soFar, long total) {
                listener.update(key, soFar, total, DownloadState.ING);
            }

            @Override
            public void onDone(long soFar, long total, int errorCode) {
                // Any nonzero code, whether an HTTP status or -1, maps to FAIL.
                listener.update(key, soFar, total, errorCode == 0 ? DownloadState.SUCCESS : DownloadState.FAIL);
            }
        });
    }

    /**
     * Saves into dir under name, or under the URL's last path segment when name is null.
     */
    public void download(String url, String dir, @Nullable String name, TransferHelper.Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (name == null && httpUrl != null) {
            name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
        }
        if (httpUrl == null || name == null || name.isEmpty()) {
            callback.onFailed(-1);
            return;
        }
        File file = new File(dir, name);
        fetch(url, file, new Progress() {
            @Override
            public void onProgress(long soFar, long total) {
                // The percentage uses integer maths, so 512 of 2048 bytes gives 25. Nothing is
                // reported when the length is unknown (-1) or zero.
                if (total > 0) callback.onProgress((int) (soFar * 100 / total));
            }

            @Override
            public void onDone(long soFar, long total, int errorCode) {
                if (errorCode == 0) {
                    callback.onSuccess(file.getAbsolutePath());
                } else {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    private void fetch(String url, File file, Progress progress) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for text that is not an http or
            // https URL. It is reported as -1 at once, before any network call.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            progress.onDone(0, -1, -1);
            return;
        }
        HttpRequests.instance.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                progress.onDone(0, -1, -1);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long soFar = 0;
                long total = -1;
                // Try-with-resources closes the response, and its body with it, on every path out
                // of this block.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    // A non-2xx status or a missing body reports the HTTP code, and nothing is
                    // written to disk.
                    if (!r.isSuccessful() || body == null) {
                        progress.onDone(0, -1, r.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length. That value is passed to
                    // progress as the total.
                    total = body.contentLength();
                    File parent = file.getAbsoluteFile().getParentFile();
                    // Creates any missing parent folders. If this fails, the FileOutputStream
                    // below throws an IOException, which is reported as -1.
                    if (parent != null) parent.mkdirs();
                    // Writing to a side file keeps a partial download from ever appearing under
                    // the final name.
                    File temp = new File(file.getPath() + ".tmp");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Progress is reported once per buffer read, with the running byte count.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            soFar += n;
                            progress.onProgress(soFar, total);
                        }
                    }
                    // If the rename fails, the temp file is removed and the thrown exception is
                    // reported as -1 by the catch below.
                    if (!temp.renameTo(file)) {
                        temp.delete();
                        throw new IOException("cannot write " + file);
                    }
                } catch (IOException e) {
                    // An I/O error reports the bytes written so far along with code -1.
                    progress.onDone(soFar, total, -1);
                    return;
                }
                // Reached only after the body is fully written and renamed onto the target.
                progress.onDone(soFar, total, 0);
            }
        });
    }

    /**
     * Internal bridge between fetch and the two public download forms.
     */
    private interface Progress {
        void onProgress(long soFar, long total);

        void onDone(long soFar, long total, int errorCode);
    }

    public interface DownloadListener {
        void update(String key, long soFar, long total, DownloadState state);
    }
}
