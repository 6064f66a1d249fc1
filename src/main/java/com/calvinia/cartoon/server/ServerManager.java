package com.calvinia.cartoon.server;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import app.net.http.HttpRequests;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the cartoon server: uploads a photo (its reference comes back) and commits a task on
 * that reference with a cartoon type (the URL of the finished picture comes back). The base URL is
 * the system property server.url when set (runs and tests point it at the loopback stand-in).
 * Callbacks run on OkHttp's threads.
 */
public class ServerManager {
    private static final ServerManager instance = new ServerManager();

    public static ServerManager getInstance() {
        return instance;
    }

    public String baseUrl() {
        String url = System.getProperty("server.url");
        return url == null || url.isEmpty() ? "https://cartoon.server.example/" : url;
    }

    public void uploadImageFile(String path, UploadFileCallback callback) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            callback.onError();
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .build();
        post("upload", body, "url", new Result() {
            public void success(String value) {
                callback.uploadSuccess(value);
            }

            public void error() {
                callback.onError();
            }
        });
    }

    public void commitTask(String url, int type, CommitTaskCallback callback) {
        RequestBody body = new FormBody.Builder().add("url", url == null ? "" : url)
                .add("type", String.valueOf(type)).build();
        post("task/commit", body, "resultUrl", new Result() {
            public void success(String value) {
                callback.commitSuccess(value);
            }

            public void error() {
                callback.onError();
            }
        });
    }

    /**
     * Posts to the server and hands on data.<key> of a {"code":0} answer (the whole data object as
     * JSON text when key is null); anything else is an error.
     */
    public void post(String path, RequestBody body, String key, Result result) {
        Request request;
        try {
            request = new Request.Builder().url(baseUrl() + path).post(body).build();
        } catch (IllegalArgumentException e) {
            result.error();
            return;
        }
        HttpRequests.instance.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                result.error();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String value = null;
                try (Response r = response) {
                    JSONObject json = new JSONObject(r.body().string());
                    if (r.isSuccessful() && json.optInt("code", -1) == 0) {
                        value = key == null ? json.getJSONObject("data").toString() : json.getJSONObject("data").optString(key, null);
                    }
                } catch (Exception e) {
                    value = null;
                }
                if (value == null || value.isEmpty()) {
                    result.error();
                } else {
                    result.success(value);
                }
            }
        });
    }

    public interface Result {
        void success(String value);

        void error();
    }

    public interface UploadFileCallback {
        void uploadSuccess(String url);

        void onError();
    }

    public interface CommitTaskCallback {
        void commitSuccess(String resultUrl);

        void onError();
    }
}
