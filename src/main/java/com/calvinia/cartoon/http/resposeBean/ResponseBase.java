package com.calvinia.cartoon.http.resposeBean;

/**
 * Result codes that a request reports to its HttpCallback.
 */
public enum ResponseBase {
    SUCCESS(0),
    ERROR(-1);

    private final int resultCode;

    ResponseBase(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
