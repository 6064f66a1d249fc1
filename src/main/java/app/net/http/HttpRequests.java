/*
 * Runs GET requests on the shared OkHttp client, which has 60-second connect, read and write
 * timeouts. Each request ends in one Callback call: the body text on success, or an HttpException
 * carrying the status or -1.
 */
package app.net.http;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GETs that hand back the body text; the shared OkHttp client of the app (CdnManager
 * adds its error count to it).
 */
public class HttpRequests {
    public static final HttpRequests instance = new HttpRequests();
    public OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build();

    public void get(String url, Callback callback) {
        Request request;
        try {
            // A malformed URL is reported at once on the caller's thread; every other outcome
            // arrives on an OkHttp worker thread.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(new HttpException(-1, e.getMessage(), e), e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(new HttpException(-1, e.getMessage(), e), e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The try-with-resources closes the response and its body on every path.
                try (Response r = response) {
                    // Any status outside 200 to 299 fails with that status as the code.
                    if (!r.isSuccessful()) {
                        String msg = "HTTP " + r.code();
                        callback.onFailure(new HttpException(r.code(), msg, null), msg);
                        return;
                    }
                    String body;
                    try {
                        body = r.body().string();
                    } catch (IOException e) {
                        // A body that breaks off mid-read keeps the status code, unlike a network
                        // failure's -1.
                        callback.onFailure(new HttpException(r.code(), e.getMessage(), e), e.getMessage());
                        return;
                    }
                    callback.onSuccess(body);
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(String responseString);

        void onFailure(HttpException httpException, String errorMsg);
    }
}
