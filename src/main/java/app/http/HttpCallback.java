package app.http;

import com.calvinia.cartoon.http.resposeBean.ResponseBean;

/**
 * Receives a request's parsed result, or its error.
 */
public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailure(ResponseBean errMsg);
}
