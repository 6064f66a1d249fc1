/*
 * Adapts OkHttp's Callback to HttpCallback. Network errors, non-success status codes and
 * unreadable or unparsable bodies all end in onFailure with a ResponseBean. A successful body
 * reaches onSuccess either as raw text or converted by Jackson into responseType.
 */
package app.http;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.http.resposeBean.ResponseBase;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that parses the body as the given type (a String type gets the text itself) and
 * reports to an HttpCallback.
 */
public class HttpRequestCallback<T> implements Callback {
    public final String url;
    public final HttpCallback<T> callback;
    public final TypeReference<T> responseType;

    public HttpRequestCallback(String url, HttpCallback<T> callback, TypeReference<T> responseType) {
        this.url = url;
        this.callback = callback;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onFailure(new ResponseBean(ResponseBase.ERROR.getResultCode(), e.getMessage()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // try-with-resources closes the response and its body on every path, including the early
        // return for a failed status.
        try (Response r = response) {
            if (!r.isSuccessful()) {
                callback.onFailure(new ResponseBean(r.code(), "HTTP " + r.code()));
                return;
            }
            String body = r.body().string();
            // A null responseType or one for String returns the body text unparsed; any other type
            // goes through a new ObjectMapper.
            T result = responseType == null || responseType.getType() == String.class
                    ? (T) body : new ObjectMapper().readValue(body, responseType);
            callback.onSuccess(result);
        } catch (IOException e) {
            // Covers both a failed body read and Jackson parse errors, which are IOExceptions;
            // both report ResponseBase.ERROR's code with the exception message.
            callback.onFailure(new ResponseBean(ResponseBase.ERROR.getResultCode(), e.getMessage()));
        }
    }
}
