/*
 * Formats a count of seconds as MM:SS, switching to HH:MM:SS once the total reaches one hour.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

/**
 * 时间格式化
 */
public final class TimeFormatUtils {
    public static final TimeFormatUtils INSTANCE = new TimeFormatUtils();

    private TimeFormatUtils() {
    }

    /**
     * 格式化时长（秒转为分:秒 或 时:分:秒）
     * @param seconds 总秒数
     * @return 格式化后的时长字符串
     */
    public static final String formatDuration(int seconds) {
        // Example: 3725 splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". 125 gives
        // "02:05". Hours are not capped, so 360000 gives "100:00:00".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;

        if (hours == 0) {
            String s = String.format("%02d:%02d", minutes, remainingSeconds);
            Intrinsics.checkNotNullExpressionValue(s, "format(...)");
            return s;
        } else {
            String s2 = String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
            Intrinsics.checkNotNullExpressionValue(s2, "format(...)");
            return s2;
        }
    }
}
