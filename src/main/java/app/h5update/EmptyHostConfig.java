package app.h5update;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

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
    public OkHttpClient getJsonConverter() {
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
    public RequestBody getRequestBody(String url) {
        return null;
    }

    @Override
    public Charset getCharset() {
        return null;
    }

    @Override
    public RequestBody getCachedRequestBody(String url, boolean isFeedback) {
        return null;
    }

}
