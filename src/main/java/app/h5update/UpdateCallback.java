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
    void startDownload(String url);

    /**
     * 在onDownloadSuccess时必须调用
     */
    void updateCacheFile();

    /**
     * 在onFileMissing时必须调用
     */
    void checkUpdate();
}
