/*
 * Default UpdateListener. It starts a download as soon as a check reports an update, retries a
 * failed download once from the check result's activeUrl, and hands the required follow-up steps
 * back to UpdateCallback. The latest check result and the retry flag persist between calls, and
 * each new check result re-arms the single retry.
 */
package app.h5update;

import com.sdk.retrofitdownload.bean.CheckUpdateRepo;
import com.sdk.retrofitdownload.bean.UpdateFeedbackResponse;

/**
 * 将更新通知简化为抽象类
 * 使用内置downloader代替自定义
 */
public abstract class SimpleUpdateListener implements UpdateListener {

    /**
     * Null until the first onCheckResult. onDownloadFailed reads its activeUrl, so a download
     * failure before any check only logs.
     */
    public CheckUpdateRepo checkUpdateRepo;
    public boolean activeUrlSent;

    @Override
    public void onPrepared(boolean success, UpdateCallback callback) {
        // do nothing
    }

    @Override
    public void onDownloadSuccess(UpdateCallback callback) {
        /* 必须回调 */
        callback.updateCacheFile();
    }

    @Override
    public void onCheckResult(boolean hasUpdate, CheckUpdateRepo updateResult, UpdateCallback callback) {
        checkUpdateRepo = updateResult;
        // Clearing the flag ties the retry to the latest check. After that check, the first failed
        // download switches to activeUrl, and any later failure only logs.
        activeUrlSent = false;
        if (hasUpdate) {
            callback.startDownload(updateResult.data.downUrl);
        }
    }

    @Override
    public void onCheckStart(UpdateCallback callback) {
        // do nothing
    }

    /**
     * 下载失败，若已有检查结果，则使用备用链接重新下载
     * 最多只重试一次
     */
    @Override
    public void onDownloadFailed(String message, int code, UpdateCallback callback) {
        if (!activeUrlSent && null != checkUpdateRepo) {
            activeUrlSent = true;
            callback.startDownload(checkUpdateRepo.data.activeUrl);
        } else {
            Logger.info("SimpleUpdateListener", "download failed: " + message);
        }
    }

    @Override
    public void onFileMissing(UpdateCallback callback) {
        /* 必须回调 */
        callback.checkUpdate();
    }

    @Override
    public void onFeedbackResult(boolean success, UpdateFeedbackResponse updateFeedbackResponse) {
        // do nothing
    }

}
