package com.prilaren.feedback.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.JsonUtils;
import feedbackhttp.DataCodec;
import feedbackhttp.ErrorType;
import feedbackhttp.ResponseCallback;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The feedback and refund service's HTTP client: each request is a multipart POST with one "data"
 * part, the Base64 of the parameters as JSON; the reply's data reaches the Callback. The system
 * property feedback.url, when set, replaces the scheme, host and port of every request, so that
 * both service hosts reach the server it names.
 */
public class HttpManager {
    public static final HttpManager instance = new HttpManager();

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(localUrl(chain.request().url())).build()))
            .build();

    private static HttpUrl localUrl(HttpUrl url) {
        String local = System.getProperty("feedback.url");
        if (local == null) {
            return url;
        }
        HttpUrl base = HttpUrl.get(local);
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public void request(String url, Map params, Callback callback) {
        String json;
        try {
            json = JsonUtils.toJson(params);
        } catch (IOException e) {
            callback.onError(ErrorType.ParameterConstructError, e.getMessage());
            return;
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", DataCodec.encode(json)).build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new ResponseCallback(callback));
    }

    /** The outcome of one request: the reply's data as text, or why it failed. */
    public interface Callback {
        void onError(ErrorType errorType, String message);

        void onSuccess(String data);
    }
}
