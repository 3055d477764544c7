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
     * 本地保存的H5版本号
     * @param context {@link android.content.Context}
     * @return H5版本号
     */
    String getLocalVersion(Context context);

    /**
     * Read side of the check request's URL; saveLocalVersion receives the version just applied for
     * the given context.
     */
    String getCheckUpdateUrl(Context context);

    void saveLocalVersion(Context context, String version);

    /**
     * 下载的更新包路径
     * @param context {@link android.content.Context}
     * @return 更新包路径
     */
    String getUpdateZipPath(Context context);

    /**
     * 缓存包路径
     * @param context {@link android.content.Context}
     * @return 缓存包路径
     */
    String getCacheZipPath(Context context);

    /**
     * 反馈接口地址
     * @param context {@link android.content.Context}
     * @return 反馈地址
     */
    String getFeedbackUrl(Context context);

    /**
     * 用于检查API接口的请求体
     * @return 要传递到服务器上的请求体
     */
    RequestBody getCheckRequestBody(String version);

    Charset getCharset();

    /**
     * The feedback's body; success tells the implementation whether the downloaded package was
     * written and passed its md5 check.
     */
    RequestBody getFeedbackRequestBody(String version, boolean success);

    /**
     * Headers are chosen per version, with success carrying the same meaning as in
     * getFeedbackRequestBody.
     */
    Map getFeedbackHeaders(String version, boolean success);

    Map getCheckHeaders(String version);

    OkHttpClient getHttpClient();
}
