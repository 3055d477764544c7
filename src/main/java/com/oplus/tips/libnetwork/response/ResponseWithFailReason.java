package com.oplus.tips.libnetwork.response;

public final class ResponseWithFailReason<T> {
    private final int httpCode;

    private final IResponse<T> response;


    public ResponseWithFailReason(int httpCode, IResponse<T> response) {
        this.httpCode = httpCode;
        this.response = response;
    }


    public final String getFailReason() {
        String str;
        // A successful body always gives null, whatever the HTTP code. Otherwise a non-200 HTTP
        // code gives NetworkError. With HTTP 200 the reason comes from the body, or is null when
        // there is no body.
        IResponse<T> iResponse = this.response;
        if (iResponse == null || !iResponse.isSuccess()) {
            if (this.httpCode != 200) {
                str = "NetworkError";
            } else {
                IResponse<T> iResponse2 = this.response;
                if (iResponse2 != null) {
                    str = iResponse2.getFailReason();
                } else {
                    str = null;
                }
            }
        } else {
            str = null;
        }
        return str;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final IResponse<T> getResponse() {
        return this.response;
    }
}
