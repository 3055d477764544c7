/*
 * Silent logging sink: both methods discard their tag and message.
 */
package app.h5update;

public abstract class Logger {

    // 不输出日志
    public static void info(String tag, String message) {
    }

    // 不输出日志
    public static void error(String tag, String message) {
    }
}
