package app.statistics;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import config.ConfigUtil;

/**
 * Internal class used to check if the device is supported.
 */
public abstract class StatisticsConfig {
    /**
     * Decoded once, when the class loads, from Base64 as UTF-8. It is a public constant and is not
     * used inside this class.
     */
    public static final String decodedValue = new String(Base64.decode("Y29tLm5lYXJtZS5zdGF0aXN0aWNzLnJvbQ==", Base64.DEFAULT), StandardCharsets.UTF_8);

    // 禁止构造
    private StatisticsConfig() {

    }

    /**
     * This method is provided to check if the device is supported.
     *
     * @param context the Application Context.
     * @return true if supported, else false.
     */
    public static boolean isSupported(Context context) {
        // Delegates entirely to ConfigUtil.
        return ConfigUtil.isSupported(context);
    }
}
