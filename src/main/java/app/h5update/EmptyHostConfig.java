/*
 * Base class that lets a HostConfig implementation override only the hooks it needs. Every other
 * hook gets a no-op default here.
 */
package app.h5update;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * Subclasses must still supply getUpdateZipPath, getCacheZipPath, getFeedbackHeaders and
 * getCheckHeaders. Every other getter returns null, and saveLocalVersion ignores its input.
 */
public abstract class EmptyHostConfig implements HostConfig {

    @Override
    public String getFeedbackUrl(Context context) {
        return null;
    }

    @Override
    public OkHttpClient getHttpClient() {
        return null;
    }

    @Override
    public String getLocalVersion(Context context) {
        return null;
    }

    @Override
    public String getCheckUpdateUrl(Context context) {
        return null;
    }

    /**
     * Nothing is stored here, so getLocalVersion still returns null after a save unless a subclass
     * overrides both methods together.
     */
    @Override
    public void saveLocalVersion(Context context, String version) {

    }

    @Override
    public RequestBody getCheckRequestBody(String version) {
        return null;
    }

    @Override
    public Charset getCharset() {
        return null;
    }

    @Override
    public RequestBody getFeedbackRequestBody(String version, boolean success) {
        return null;
    }

}
