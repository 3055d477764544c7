/*
 * Holds server settings in public static fields that other code assigns directly. The getters
 * substitute a built-in default URL, key or secret whenever a field is still null.
 */
package app.common;

public final class ServerConfig {
    public static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * version starts as "0". region has no fallback and stays null until assigned, and enabled
     * reads false until set.
     */
    public static String version = "0";
    public static String region;
    public static String serverUrl;
    public static String appKey;
    public static String appSecret;
    public static String feedbackUrl;
    public static String searchKeyUrl;
    public static String h5UpdateUrl;
    public static boolean enabled;

    public static final String getVersion() {
        return version;
    }

    public static final String getRegion() {
        return region;
    }

    public static final String getServerUrl() {
        // Only null triggers the default; an assigned empty string is returned as is.
        return serverUrl == null ? "https://service.example/" : serverUrl;
    }

    public static final String getAppKey() {
        return appKey == null ? "APP_KEY_PLACEHOLDER" : appKey;
    }

    public static final String getAppSecret() {
        return appSecret == null ? "APP_SECRET_PLACEHOLDER" : appSecret;
    }

    public static final String getFeedbackUrl() {
        return feedbackUrl == null ? "https://share.example/s" : feedbackUrl;
    }

    public static final String getSearchKeyUrl() {
        return searchKeyUrl == null ? "https://rest-api.example/" : searchKeyUrl;
    }

    public static final String getH5UpdateUrl() {
        return h5UpdateUrl == null ? "https://h5.vendor.example" : h5UpdateUrl;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
