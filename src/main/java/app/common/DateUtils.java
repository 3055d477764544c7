/*
 * Formats a Date as a 17-digit string, year through milliseconds, in the default time zone.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting helpers.
 */
public abstract class DateUtils {
    /**
     * Formats the given date as yyyyMMddHHmmssSSS.
     */
    public static final String formatTimestamp(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe and
        // no instance is shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String result = sdf.format(date);
        Intrinsics.checkNotNullExpressionValue(result, "format(...)");
        return result;
    }
}
