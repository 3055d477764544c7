/*
 * Supplies a device identifier from DeviceIdProvider with retries. Also turns strings into
 * lowercase hexadecimal SHA-256 digests, formatting each byte with byteToHex.
 */
package app.tips.utils;

import app.common.AppContext;
import app.common.Logger;

import deviceid.DeviceIdProvider;

import java.security.MessageDigest;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import result.KotlinResult;

public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();
    private DeviceUtils() {
    }

    public static final String getDUID() {
        Logger.debug("DeviceUtils", "getDUID: isSupported:" + DeviceIdProvider.isSupported());
        if (DeviceIdProvider.isSupported()) {
            // Polls up to 20 times with no delay between attempts, returning the first non-empty
            // id and logging how many attempts it took.
            for(int i = 0; i < 20; ++i) {
                String stdId = DeviceIdProvider.getStdId(AppContext.getApplication());
                Logger.debug("DeviceUtils", "getDUID: tmp:" + stdId);
                if (stdId.length() > 0) {
                    Logger.debug("DeviceUtils", "getDUID: get stdid success with " + (i + 1) + " times");
                    return stdId;
                }
            }
            // After 20 empty answers a fixed placeholder string is returned rather than null.
            return "defaultIMEI";
        }

        // null is returned only when the provider reports the feature as unsupported.
        return null;
    }

    public static final String hashSHA256(final String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            byte[] hash = digest.digest(bytes);
            // Joins the 32 digest bytes with no separator, prefix, suffix or limit, giving a
            // 64-character string.
            return ArraysKt.joinToString(hash, "", "", "", -1, "...", it -> byteToHex(it));
        } catch (Throwable throwable) {
            if (KotlinResult.exceptionOrNull(KotlinResult.of(ResultKt.createFailure(throwable))) != null) {
                Logger.error("DeviceUtils", "hashSHA256:get value fail");
            }
            // Any failure, including a null input that throws on getBytes, gives the empty string.
            return "";
        }
    }

    // 将一个字节格式化为两位小写十六进制
    public static final CharSequence byteToHex(byte value) {
        // %02x prints a byte's unsigned value, e.g. (byte)-1 gives "ff" and 10 gives "0a".
        return String.format("%02x", value);
    }
}
