package app.statistics;

import android.content.Context;

import contextinfo.ContextInfoProvider;

/**
 * Internal class used to get information.
 */
public abstract class ContextInfo {
    // 禁止构造
    private ContextInfo() {

    }

    /**
     * Get context info from Context.
     *
     * @param context the application Context object.
     * @return Context info string.
     */
    public static String getContextInfo(Context context) {
        // Pure pass-through. Any handling of a null context is left to ContextInfoProvider.
        return ContextInfoProvider.getContextInfo(context);
    }
}
