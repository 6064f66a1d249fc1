package feedbackhttp;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilaren.feedback.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the feedback service's reply {"code":0,"msg":"","data":...}: code 0 hands the data on
 * (a text as it is, anything else as JSON); another code is a server error, and no reply or a
 * non-2xx status a network error.
 */
public class ResponseCallback implements Callback {
    private final HttpManager.Callback callback;

    public ResponseCallback(HttpManager.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onError(ErrorType.NetwordError, e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try (Response r = response) {
            if (!r.isSuccessful()) {
                callback.onError(ErrorType.NetwordError, "HTTP " + r.code());
                return;
            }
            JsonNode reply = new ObjectMapper().readTree(r.body().string());
            if (reply.path("code").asInt(-1) != 0) {
                callback.onError(ErrorType.ServerError, reply.path("msg").asText());
                return;
            }
            JsonNode data = reply.path("data");
            callback.onSuccess(data.isTextual() ? data.asText() : data.toString());
        } catch (IOException e) {
            callback.onError(ErrorType.NetwordError, e.getMessage());
        }
    }
}
