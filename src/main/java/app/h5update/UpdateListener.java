package app.h5update;

import com.sdk.retrofitdownload.bean.CheckUpdateRepo;
import com.sdk.retrofitdownload.bean.UpdateFeedbackResponse;

/**
 * Most stages pass an UpdateCallback, which the listener must invoke where UpdateCallback requires
 * it, as SimpleUpdateListener does in onDownloadSuccess and onFileMissing.
 */
public interface UpdateListener {

    void onPrepared(boolean success, UpdateCallback callback);

    void onDownloadSuccess(UpdateCallback callback);

    /**
     * 检查结果
     * @param hasUpdate 服务器上的版本是否与本地版本不同
     * @param updateResult 检查的参数体
     * @param callback 系统底层提供的回调
     */
    void onCheckResult(boolean hasUpdate, CheckUpdateRepo updateResult, UpdateCallback callback);

    void onCheckStart(UpdateCallback callback);

    void onCheckFailed(String message, int code);

    void onDownloadFailed(String message, int code, UpdateCallback callback);

    void onFileMissing(UpdateCallback callback);

    void onFeedbackResult(boolean success, UpdateFeedbackResponse updateFeedbackResponse);
}
