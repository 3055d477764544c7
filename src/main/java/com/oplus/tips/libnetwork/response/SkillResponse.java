/*
 * Holds a skill reply's code, message and payload. Code 200 is success, 7002 is a separate
 * "NoContent" failure, and any other code maps to "ServerError". resolveData hands back the
 * payload only on success.
 */
package com.oplus.tips.libnetwork.response;

import app.common.Logger;

public final class SkillResponse<T> implements IResponse<T> {

    private final int code;
    private final String msg;
    private final T data;

    private static final String TAG = "SkillResponse";
    private static final int RESPONSE_SUCCESS_CODE = 200;
    private static final int RESPONSE_NO_CONTENT = 7002;
    private static final String REASON_NO_CONTENT = "NoContent";


    public SkillResponse(int code, String msg, T data) {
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
        String str;
        // Example: code 200 gives null, code 7002 gives "NoContent", code 500 gives "ServerError".
        if (this.code == RESPONSE_SUCCESS_CODE) {
            str =null;
        } else if (this.code == RESPONSE_NO_CONTENT){
            str = REASON_NO_CONTENT;
        }else { str = "ServerError";

        }

        return str;
    }

    public final String getMsg() {
        return this.msg;
    }

    /**
     * A no-content reply still counts as a failure, so resolveData logs and returns null for it.
     * This check lets callers treat it apart from other failures.
     */
    public final boolean isNoContent() {
        return this.code == RESPONSE_NO_CONTENT;
    }

    @Override
    public boolean isSuccess() {
        return this.code == RESPONSE_SUCCESS_CODE;
    }

    @Override
    public T resolveData() {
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
