/*
 * Pairs an HTTP status code with a parsed reply body and derives one failure reason from both.
 */
package com.oplus.tips.libnetwork.response;

public final class ResponseWithFailReason<T> {
    private final int httpCode;

    private final IResponse<T> response;


    public ResponseWithFailReason(int httpCode, IResponse<T> response) {
        this.httpCode = httpCode;
        this.response = response;
    }


    public final String getFailReason() {
        String failReason;
        // A successful body returns null whatever the HTTP code. Otherwise a non-200 code yields
        // "NetworkError" even when the body has its own reason, e.g. HTTP 500 with a 7002 body
        // gives "NetworkError", not "NoContent". Only a 200 falls through to the body's reason, or
        // to null when there is no body.
        if (this.response == null || !this.response.isSuccess()) {
            if (this.httpCode != 200) {
                failReason = "NetworkError";
            } else {
                if (this.response != null) {
                    failReason = this.response.getFailReason();
                } else {
                    failReason = null;
                }
            }
        } else {
            failReason = null;
        }
        return failReason;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final IResponse<T> getResponse() {
        return this.response;
    }
}
