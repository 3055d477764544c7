package deviceid;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the vendor device-id SDK: the standard id is the platform's Android id, "" when the
 * platform has none.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static void init(Context context) {
    }

    public static boolean isSupported() {
        return true;
    }

    public static String getStdId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
