/*
 * Retrofit service for the update flow. Each endpoint receives its URL at call time through @Url
 * instead of a fixed path, and each returns an RxJava Observable. Check and feedback calls come in
 * variants with or without a header map and a request body. The download is a @Streaming GET, so
 * its body is read as a stream instead of buffered whole.
 */
package app.h5update;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.sdk.retrofitdownload.bean.CheckUpdateRepo;
import com.sdk.retrofitdownload.bean.UpdateFeedbackResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpdateApi {

    /**
     * 下载文件
     *
     * @param baseUrl 完整下载地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String baseUrl);

    /**
     * Each entry of headerMap is sent as a request header, and feedbackBody becomes the POST body.
     */
    @POST
    Observable<UpdateFeedbackResponse> submitFeedback(@Url String url, @HeaderMap() Map<String, String> headerMap, @Body RequestBody feedbackBody);

    /**
     * Posts to the URL with neither headers nor a body.
     */
    @POST
    Observable<UpdateFeedbackResponse> submitEmptyFeedback(@Url String url);

    /**
     * 检查更新
     *
     * @param url 检查更新地址
     * @return Observable<CheckUpdateRepo>
     */
    @POST
    Observable<CheckUpdateRepo> checkUpdate(@Url String url);

    @POST
    Observable<UpdateFeedbackResponse> submitEmptyFeedbackWithHeaders(@Url String url, @HeaderMap() Map<String, String> headerMap);

    @POST
    Observable<CheckUpdateRepo> checkUpdateWithHeaders(@Url String url, @HeaderMap() Map<String, String> headerMap);

    /**
     * Combines both optional parts: the header map and the request body built from the version.
     */
    @POST
    Observable<CheckUpdateRepo> checkUpdateWithBody(@Url String url, @HeaderMap() Map<String, String> headerMap, @Body RequestBody updateParamEntity);

    @POST
    Observable<UpdateFeedbackResponse> submitFeedbackBody(@Url String url, @Body RequestBody feedbackBody);

    @POST
    Observable<CheckUpdateRepo> checkUpdateBody(@Url String url, @Body RequestBody updateParamEntity);
}
