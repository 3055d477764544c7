package app.h5update;

/**
 * 托管给listener的系统底层回调
 */
public interface UpdateCallback {

    /**
     * 使用内置downloader下载，在checkResult时调用，url从checkUpdateRepo中获取。
     *
     * @param url 下载的url
     */
    void onDownloadUrl(String url);

    /**
     * 在onCheckStart时必须调用
     */
    void onNoUpdate();

    /**
     * 在onFinished时必须调用
     */
    void onComplete2();
}
