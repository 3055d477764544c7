package com.sdk.retrofitdownload.bean;

/**
 * Stand-in for the H5 update SDK's answer to an update check, read by Gson by field name.
 */
public class CheckUpdateRepo {
    public boolean success;
    public String msg;
    public int resultCode;
    public Data data;

    /** The package on offer. */
    public static class Data {
        public String newVersion;
        public String patchMd5;
        public String downUrl;
        public String activeUrl;
    }
}
