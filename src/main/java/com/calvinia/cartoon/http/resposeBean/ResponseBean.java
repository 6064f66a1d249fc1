package com.calvinia.cartoon.http.resposeBean;

/**
 * A failed request's result code and message.
 */
public class ResponseBean {
    public int resultCode;
    public String message;

    public ResponseBean(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }
}
