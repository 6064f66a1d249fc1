package upload;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import app.net.http.HttpRequests;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a result picture on the image host so that a share can carry a link to it. The host keeps
 * the file and answers two links: one for outside readers and one inside the app's own pages. The
 * host's base URL is the image.url setting.
 */
public final class ImageUploader {
    public static final class Holder {
        public static final ImageUploader INSTANCE = new ImageUploader();
    }

    public String baseUrl() {
        String url = System.getProperty("image.url");
        return url == null || url.isEmpty() ? "https://image.host.example/" : url;
    }

    /** Calls back on a network thread. */
    public void upload(String path, UploadCallback callback) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            callback.onError();
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(baseUrl() + "upload?name=" + file.getName())
                    .post(RequestBody.create(file, MediaType.parse("image/*"))).build();
        } catch (IllegalArgumentException e) {
            callback.onError();
            return;
        }
        HttpRequests.instance.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String outside = null, inside = null;
                try (Response r = response) {
                    JSONObject json = new JSONObject(r.body().string());
                    if (r.isSuccessful() && json.optInt("code", -1) == 0) {
                        outside = json.getJSONObject("data").optString("url", null);
                        inside = json.getJSONObject("data").optString("innerUrl", null);
                    }
                } catch (Exception e) {
                    outside = null;
                }
                if (outside == null || inside == null) {
                    callback.onError();
                } else {
                    callback.onSuccess(outside, inside);
                }
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(@NonNull String outSideImagePath, @NonNull String insideImagePath);

        void onError();
    }
}
