package contextinfo;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the tracking SDK's context-info reader: the package and the platform it runs on.
 */
public final class ContextInfoProvider {
    private ContextInfoProvider() {
    }

    public static String getContextInfo(Context context) {
        return context.getPackageName() + ";" + Build.MODEL + ";" + Build.VERSION.SDK_INT;
    }
}
