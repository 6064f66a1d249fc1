package support;

import com.prilaren.feedback.http.HttpManager;
import com.prilaren.feedback.http.response.ListRefundProgressResponse;

import app.callback.ResultCallback;
import app.util.JsonUtils;
import feedbackhttp.ErrorType;

/**
 * Reads the refund progress list from the service's reply; a failure or an unreadable reply
 * gives null.
 */
public class ResponseCallback implements HttpManager.Callback {
    private final ResultCallback<ListRefundProgressResponse> callback;

    public ResponseCallback(ResultCallback<ListRefundProgressResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorType errorType, String message) {
        callback.onCallback(null);
    }

    @Override
    public void onSuccess(String data) {
        callback.onCallback(JsonUtils.fromJson(data, ListRefundProgressResponse.class));
    }
}
