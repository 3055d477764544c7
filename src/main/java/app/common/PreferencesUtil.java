/*
 * Reads and writes simple values in one private SharedPreferences file, with the user-notice
 * agreement built on the generic boolean helpers. Every call fetches the preferences through
 * AppContext. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * SharedPreferences helper for common flags.
 */
public final class PreferencesUtil {
    public static final PreferencesUtil INSTANCE = new PreferencesUtil();

    /** Check whether user agreed to user notice. */
    public static final boolean isAgreeToUserNotice() {
        // Reads false until setAgreeToUserNotice(true) has been stored.
        return getBoolean("agree_to_user_notice", false);
    }

    /** Update user notice agreement. */
    public static final void setAgreeToUserNotice(boolean agree) {
        putBoolean("agree_to_user_notice", agree);
    }

    public static final SharedPreferences getPrefs() {
        // The file is looked up on each call and requires AppContext to be set first.
        SharedPreferences prefs = AppContext.getApplication().getSharedPreferences("tips_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }

    public static final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static final String getStringOrDefault(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        String value = getPrefs().getString(key, defValue);
        // A missing key gives defValue, and a null from getString becomes an empty string, so the
        // result is never null.
        return value == null ? "" : value;
    }

    public static final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key gives the empty string, the same as an empty stored value.
        String value = getPrefs().getString(key, "");
        return value == null ? "" : value;
    }

    public static final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        getPrefs().edit().putString(key, value).apply();
    }
}
