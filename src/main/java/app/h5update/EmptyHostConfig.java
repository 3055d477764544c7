package app.h5update;

import ab.c0_2;
import ab.z_2;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * Subclasses must still supply getDeviceId, getAppVersion, getHeaders and getCustomHeaders. Every
 * other getter returns null, and saveToken ignores its input.
 */
public abstract class EmptyHostConfig implements HostConfig {

    @Override
    public String getAppKey(Context context) {
        return null;
    }

    @Override
    public z_2 getJsonConverter() {
        return null;
    }

    @Override
    public String getUserId(Context context) {
        return null;
    }

    @Override
    public String getToken(Context context) {
        return null;
    }

    @Override
    public void saveToken(Context context, String newToken) {

    }

    @Override
    public c0_2 getRequestBody(String url) {
        return null;
    }

    @Override
    public Charset getCharset() {
        return null;
    }

    @Override
    public c0_2 getCachedRequestBody(String url, boolean isFeedback) {
        return null;
    }

}
