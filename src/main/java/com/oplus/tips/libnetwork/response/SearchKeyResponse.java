/*
 * Holds a search-key reply's code, message and payload, treating code 0 as the only success. Every
 * other code is reported as "ServerError" and makes resolveData log at debug level and return
 * null.
 */
package com.oplus.tips.libnetwork.response;

import app.common.Logger;

public final class SearchKeyResponse<T> implements IResponse<T> {

    private final int code;
    private final String msg;
    private final T data;

    private static final String TAG = "SearchKeyResponse";
    private static final int RESPONSE_SUCCESS_CODE = 0;

    public SearchKeyResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    @Override
    public String getFailReason() {
        return this.code == RESPONSE_SUCCESS_CODE ? null : "ServerError";
    }

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public boolean isSuccess() {
        return this.code == RESPONSE_SUCCESS_CODE;
    }

    @Override
    public T resolveData() {
        // Null comes back both for a failed reply and for a successful one whose data is null, so
        // callers that must tell them apart need to check isSuccess first.
        T t;
        if (isSuccess()) {
            t = this.data;
        } else {
            Logger.debug(TAG, "resolveData failed! code: " + this.code + ", msg: " + this.msg);
            t = null;
        }
        return t;
    }
}
