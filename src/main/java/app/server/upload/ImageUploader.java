/*
 * Posts a photo file as a JPEG body to the report endpoint with one shared OkHttp client and
 * reports the outcome through the callback. Every failure path ends in onFailure: −1 for a request
 * that cannot be built or a network error, and the HTTP status otherwise.
 */
package app.server.upload;

import java.io.File;
import java.io.IOException;

import app.util.request.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a photo for the personality report: the server answers with the report's JSON. The
 * server's base URL is the system property personality.url.
 */
public class ImageUploader {
    private static final OkHttpClient client = new OkHttpClient();

    public static void upload(String path, RequestCallback callback) {
        Request request;
        try {
            // An unset property turns into the text null in front of report, which is not a valid
            // URL. OkHttp then throws IllegalArgumentException, and the catch reports −1.
            request = new Request.Builder()
                    .url(System.getProperty("personality.url") + "report")
                    .post(RequestBody.create(new File(path), MediaType.parse("image/jpeg")))
                    .build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(-1);
            return;
        }
        // enqueue returns at once; both methods below run on an OkHttp worker thread, not on the
        // caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked, so error replies are read as
                // well. Only 2xx codes reach onSuccess.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(response.code());
                }
            }
        });
    }
}
