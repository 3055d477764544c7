package app.h5update;

import com.sdk.retrofitdownload.bean.CheckUpdateRepo;
import com.sdk.retrofitdownload.bean.UpdateFeedbackResponse;

/**
 * Most stages pass an UpdateCallback, which the listener must invoke where UpdateCallback requires
 * it, as SimpleUpdateListener does in onCheckStart and onFinished.
 */
public interface UpdateListener {

    void onPrepared(boolean success, UpdateCallback callback);

    void onCheckStart(UpdateCallback callback);

    /**
     * 检查结果
     * @param success 是否成功获取到了有效的检查结果
     * @param updateResult 检查的参数体
     * @param callback 系统底层提供的回调
     */
    void onCheckResult(boolean success, CheckUpdateRepo updateResult, UpdateCallback callback);

    void onDownloadStart(UpdateCallback callback);

    void onDownloadProgress(String url, int progress);

    void onDownloadFailed(String url, int curProgress, UpdateCallback callback);

    void onFinished(UpdateCallback callback);

    void onFeedbackResult(boolean success, UpdateFeedbackResponse updateFeedbackResponse);
}
