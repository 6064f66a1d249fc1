/*
 * Adapts the feedback HTTP callback for the refund form: the success data is parsed as the
 * refund-reason response and handed on.
 */
package feedbackapi;

import com.prilaren.feedback.http.HttpManager;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;

import app.util.JsonUtils;
import feedbackhttp.ErrorType;
import refundform.ReasonListCallback;

/**
 * Reads the service's refund reasons; a failure gives null.
 */
public class ReasonResponseCallback implements HttpManager.Callback {
    private final ReasonListCallback callback;

    public ReasonResponseCallback(ReasonListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorType errorType, String message) {
        // The error type and message are dropped, so the listener only sees null.
        callback.onCallback(null);
    }

    @Override
    public void onSuccess(String data) {
        callback.onCallback(JsonUtils.fromJson(data, WechatRefundReasonResponse.class));
    }
}
