/*
 * Contract for parsed server replies: success check, payload and failure reason.
 */
package com.oplus.tips.libnetwork.response;

public interface IResponse<T> {

    T resolveData();

    boolean isSuccess();

    String getFailReason();
}
