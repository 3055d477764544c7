package app.h5update;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 公共网络请求参数提供的接口类
 */
public interface HostConfig {

    /**
     * 用户ID
     * @param context {@link android.content.Context}
     * @return 用户userID
     */
    String getUserId(Context context);

    /**
     * Read side of the token pair; saveToken receives a new token value for the given context.
     */
    String getToken(Context context);

    void saveToken(Context context, String newToken);

    /**
     * 设备ID
     * @param context {@link android.content.Context}
     * @return 设备ID
     */
    String getDeviceId(Context context);

    /**
     * 网络请求获取当前App version
     * @param context {@link android.content.Context}
     * @return App version
     */
    String getAppVersion(Context context);

    /**
     * 网络请求获取当前App appKey
     * @param context {@link android.content.Context}
     * @return appKey
     */
    String getAppKey(Context context);

    /**
     * 用于检查/反馈API接口的请求体
     * @return 要传递到服务器上的请求体
     */
    RequestBody getRequestBody(String url);

    Charset getCharset();

    /**
     * isFeedback tells the implementation whether the body is for a feedback submission or an
     * update check.
     */
    RequestBody getCachedRequestBody(String url, boolean isFeedback);

    /**
     * Headers are chosen per url, with isFeedback carrying the same meaning as in
     * getCachedRequestBody.
     */
    Map getHeaders(String url, boolean isFeedback);

    Map getCustomHeaders(String url);

    OkHttpClient getJsonConverter();
}
