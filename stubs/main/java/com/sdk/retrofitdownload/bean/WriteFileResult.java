package com.sdk.retrofitdownload.bean;

/**
 * Stand-in for the H5 update SDK's result of writing a downloaded package to disk.
 */
public class WriteFileResult {
    public String message;
    public int resultCode;
}
