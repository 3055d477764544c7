package com.sdk.retrofitdownload.bean;

/**
 * Stand-in for the H5 update SDK's answer to a feedback report, read by Gson by field name.
 */
public class UpdateFeedbackResponse {
    public String msg;
}
