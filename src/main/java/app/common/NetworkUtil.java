/*
 * Reads the active connection from ConnectivityManager and reduces it to a yes/no answer or a
 * small type code. The two checks use the application context from AppContext, while
 * getNetworkType uses the caller's context. All three go through the same helper, which returns
 * null when the service or an active network is missing.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the active connection.
 */
public final class NetworkUtil {
    /**
     * These are the codes getNetworkType returns and NetworkReceiver publishes, so listeners
     * compare against these values.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    private NetworkUtil() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * An active network exists and is usable.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo(AppContext.getApplication());
        return info != null && info.isAvailable();
    }

    /**
     * The active network is connected.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo(AppContext.getApplication());
        return info != null && info.isConnected();
    }

    /**
     * The kind of the connected network: NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null network, or one not yet connected, reports NETWORK_NONE, so a type is given only
        // for a connected link.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any transport other than Wi-Fi and mobile, such as ethernet, reports NETWORK_OTHER.
            default:
                return NETWORK_OTHER;
        }
    }
}
