/*
 * Checks a server for a newer H5 template package, downloads and verifies it, and installs it into
 * local storage. The singleton manager builds a Retrofit API in init. Each checkUpdate call then
 * creates an UpdateTask that sends the stored version and reports the answer to an UpdateListener.
 * The listener drives the next steps by calling startDownload and later updateCacheFile on the
 * task it receives. The download is streamed to the update zip path, checked against the patchMd5
 * from the check response, and reported back through a feedback request. updateCacheFile copies a
 * changed zip to the cache path and extracts it in place, handling backups, md5 lists, delete
 * lists, nested zips and a completeness list. A FallbackConfig supplies paths, URLs, headers,
 * bodies and the HTTP client from an optional HostConfig delegate, with built-in defaults. The
 * stored version is kept in SharedPreferences. setConfig should come before init, and init must
 * come before checkUpdate.
 */
package app.h5update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sdk.retrofitdownload.bean.CheckUpdateRepo;
import com.sdk.retrofitdownload.bean.UpdateFeedbackResponse;
import com.sdk.retrofitdownload.bean.WriteFileResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 入口类，调用流程为
 * 1.init() 初始化
 * 2.setConfig() 配置更新参数
 * 3.checkUpdate() 开始检查更新
 */
public class H5UpdateManager {

    private static final String TAG = "H5UpdateUtil";
    /**
     * Default feedback path, used when no delegate is set or the delegate returns an empty string;
     * it is passed to the API together with the base URL given to init.
     */
    private static final String FEEDBACK_URL = "/h5/feedBack/v2";
    /**
     * Default check path, chosen under the same empty-or-missing rule as the feedback path.
     */
    private static final String CHECK_UPDATE_URL = "h5/queryUpdate/v2";
    /**
     * File names of the downloaded package and of its installed copy; by default they sit in the
     * update and cache subfolders of the app files directory.
     */
    private static final String UPDATE_FILE_ZIP = "update.zip";
    private static final String CACHE_FILE_ZIP = "cache.zip";

    // 双重检查单例
    private static volatile H5UpdateManager instance = null;
    // 标记是否已经初始化过，默认没有
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds the application context once init has run; it stays null before that, so tasks must
     * not be created earlier.
     */
    private Context context;
    // 本地保存的H5版本号
    private String h5Version = "";
    // 更新请求接口
    private UpdateApi api;
    /**
     * Created once and never replaced; setConfig only swaps its delegate. Every UpdateTask
     * receives this same object and asks it for values on each call, so a new delegate is seen by
     * later calls.
     */
    private final FallbackConfig config;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private H5UpdateManager()
    {
        config = new FallbackConfig();
    }

    /**
     * 获取单例的获取方法
     *
     * @return 返回单例的实例
     */
    public static H5UpdateManager getInstance() {
        // Double-checked locking: the unsynchronized null test keeps later calls lock-free, and
        // the second test inside the lock stops two threads that both saw null from each creating
        // an instance; the volatile field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (H5UpdateManager.class) {
                if (instance == null) {
                    instance = new H5UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化配置
     *
     * @param context        application context
     * @param updateHostUrl  更新网络请求来源地址
     */
    public void init(Context context, String updateHostUrl) {
        // Taking the application context keeps the long-lived singleton from holding on to an
        // activity or other short-lived context.
        this.context = context.getApplicationContext();

        // The OkHttpClient comes from the delegate set at this moment. A config passed to
        // setConfig after init does not change the client or the base URL.
        this.api = new Retrofit.Builder()
                .baseUrl(updateHostUrl)
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UpdateApi.class);

        // 关于h5Version
        // 1.h5Version为本地保存的版本, 代码里默认为""
        // 2.如果sp里有存储, sp里的读取ok
        // 3.如果sp里没存储, h5Version保持为空
        this.h5Version = readH5Version(this.context, h5Version);
        // The flag is set only after the API and context are assigned, so a caller that sees it
        // true can use both; calling init again rebuilds the API and keeps the flag true.
        initialized.set(true);
    }

    /**
     * 检查更新
     *
     * @param listener 接口更新结果
     */
    public void checkUpdate(UpdateListener listener) {
        // Calling checkUpdate before init is a programming error, not a reported update failure.
        if (!initialized.get()) {
            throw new IllegalStateException("You must call init() before checking update.");
        }
        // Each call gets a fresh task with its own patchMd5, version and download flag, while
        // every task shares the same config and therefore the same zip paths.
        new UpdateTask(context, api, listener, config).checkUpdate();
    }

    /**
     * Returns the HTTP status when Retrofit reports a non-2xx response, for example 404 gives 404,
     * and -1 for any other failure such as a network or parsing error.
     */
    private static int getErrorCode(Throwable e) {
        return getHttpCode(e);
    }

    private static int getHttpCode(Throwable e) {
        return (e instanceof HttpException) ? ((HttpException) e).code() : -1;
    }

    /**
     * Runs one check: the check request, then the download and write, then the unzip and feedback.
     * Results reach the listener on the main-thread scheduler, and most callbacks pass this task
     * so the listener can call updateCacheFile or startDownload next.
     */
    private static class UpdateTask implements UpdateCallback {

        private final HostConfig config;
        private final UpdateApi api;
        private final UpdateListener listener;
        /**
         * Starts as the locally stored version and is replaced by the server's newVersion after a
         * successful check; that replaced value is what gets saved after extraction and what the
         * feedback request sends.
         */
        private volatile String cachedVersion;
        private Context context;
        // 检查更新接口返回的更新包 md5
        private String patchMd5;
        // 标记请求返回的 服务器 h5 模板包 是否下载成功
        private boolean downloadSucceeded;

        /**
         * Reads the local version right away, so cachedVersion holds a value even before
         * checkUpdate refreshes it.
         */
        public UpdateTask(Context context, UpdateApi api, UpdateListener listener, HostConfig config)
        {
            this.config = config;
            this.listener = listener;
            this.api = api;
            this.context = context;
            this.cachedVersion = getLocalVersion();
        }

        /**
         * Each wrapper forwards one event to the listener on the calling thread; the wrappers that
         * pass this task let the listener call the next step on the same task.
         */
        private void onCheckResult(boolean isHaveUpdate, CheckUpdateRepo response)
        {
            listener.onCheckResult(isHaveUpdate, response, this);
        }

        private void onFeedbackResult(boolean feedbackSuc, UpdateFeedbackResponse result)
        {
            listener.onFeedbackResult(feedbackSuc, result);
        }

        private void onPrepared(boolean needUpdate)
        {
            listener.onPrepared(needUpdate, this);
        }

        private void onCheckStart()
        {
            listener.onCheckStart(this);
        }

        private void onDownloadFailed(String message, int resultCode)
        {
            listener.onDownloadFailed(message, resultCode, this);
        }

        /**
         * Unlike the other failure wrappers, this one passes no task, so the listener gets no
         * handle to continue after a failed check.
         */
        private void onCheckFailed(String message, int resultCode)
        {
            listener.onCheckFailed(message, resultCode);
        }

        private void onFileMissing()
        {
            listener.onFileMissing(this);
        }

        // 返回本地保存的 h5 模板版本号
        // 第一次使用一般返回默认为""
        private String getLocalVersion()
        {
            // Goes through the config, which prefers a non-empty delegate value and otherwise
            // reads SharedPreferences with "" as the default.
            return config.getLocalVersion(context);
        }

        /**
         * 返回检查更新的请求地址
         */
        private String getCheckUpdateUrl()
        {
            return config.getCheckUpdateUrl(context);
        }

        /**
         * 保存版本号
         */
        private void saveLocalVersion(String version)
        {
            // The config saves to the delegate when one is set and always writes SharedPreferences
            // as well.
            config.saveLocalVersion(context, version);
        }

        /**
         * Runs the copy and extraction on the io scheduler and delivers one Boolean to onPrepared
         * on the main-thread scheduler. The Observer ignores errors, so if the work throws,
         * onPrepared is not called.
         */
        @Override
        public void updateCacheFile() {
            Logger.info(TAG, "updateCacheFile: ");
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // zipPath 是缓存包路径，templatePath 是下载的更新包路径
                    String zipPath = config.getCacheZipPath(context);
                    // The downloaded package path; md5 comparison and copying both read it, so it
                    // must already hold a verified download.
                    String templatePath = config.getUpdateZipPath(context);
                    boolean isCopied = false;

                    // Only when isContentDifferent returns true is the file at the update zip path
                    // copied over the cache zip path and unzipped. Otherwise the version is saved
                    // and nothing is extracted.
                    if (Md5Utils.isContentDifferent(zipPath, templatePath)) {
                        Logger.info(TAG, "need update cache file");
                        isCopied = copyUpdateFileToCache();
                    }
                    else {
                        // Identical content means the cache already matches the server package, so
                        // only the new version is recorded; isCopied stays false, and onPrepared
                        // receives false.
                        saveLocalVersion(cachedVersion);
                    }
                    Logger.info(TAG, "copy UpdateFileToCacheDir : " + isCopied);

                    // 解压ZIP
                    if (isCopied) {
                        // Extraction goes into the folder holding the cache zip, not the folder
                        // holding the downloaded zip.
                        boolean result = unzipFile(zipPath);
                        if (result) {
                            // 保存更新结果版本号
                            saveLocalVersion(cachedVersion);
                        }
                        // From here on isCopied means copied and extracted, so onPrepared(true)
                        // happens only when both steps succeed.
                        isCopied = result;
                    }
                    // Emits exactly one value and never signals completion; the Observer reacts
                    // only to onNext.
                    emitter.onNext(isCopied);
                }
            }).observeOn(MainThreadScheduler.getScheduler())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean prepared) {
                    onPrepared(prepared);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

        @Override
        public void startDownload(String downloadPath) {
            Logger.info(TAG, "startDownloadFile: path = " + downloadPath);
            // The download path comes from the listener, usually taken from the check response,
            // and is handed to the API as is.
            Observable<ResponseBody> fileObservable = api.downloadFile(downloadPath);
            fileObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getScheduler())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if (responseBody != null) {
                                // onNext runs on the main-thread scheduler, and
                                // writeDownloadedFile moves the disk work back to the io
                                // scheduler.
                                writeDownloadedFile(responseBody);
                            } else {
                                downloadSucceeded = false;
                                // A missing body is reported with code -4; no feedback request is
                                // sent for this case.
                                onDownloadFailed("request server file not found! ", -4);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport and HTTP failures of the download report through
                            // onDownloadFailed with the HTTP code or -1, and also send no
                            // feedback.
                            downloadSucceeded = false;
                            onDownloadFailed(e.getMessage(), getErrorCode(e));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * checkUpdate 请求服务器检查更新
         */
        @Override
        public void checkUpdate()
        {
            // onCheckStart fires before the check request is sent.
            onCheckStart();
            // getLocalVersion()返回本地保存的版本号
            this.cachedVersion = getLocalVersion();
            // The check URL and the request data below are fixed before sending; all of them use
            // the version just read.
            final String queryUrl = getCheckUpdateUrl();
            Map<String, String> headers = config.getCheckHeaders(cachedVersion);
            RequestBody body = config.getCheckRequestBody(cachedVersion);
            Observable<CheckUpdateRepo> checkObservable;
            // Chooses one of four API calls: non-empty headers plus a body, body only, non-empty
            // headers only, or neither. For example, an empty header map with a non-null body
            // takes the body-only call.
            if (headers != null && !headers.isEmpty() && body != null) {
                checkObservable = api.checkUpdateWithBody(queryUrl, headers, body);
            } else if (body != null) {
                checkObservable = api.checkUpdateBody(queryUrl, body);
            } else if (headers != null && !headers.isEmpty()) {
                checkObservable = api.checkUpdateWithHeaders(queryUrl, headers);
            } else {
                checkObservable = api.checkUpdate(queryUrl);
            }
                checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getScheduler())
                    .subscribe(new Observer<CheckUpdateRepo>() {
                        @Override
                        public void onSubscribe(Disposable d) {}
                        @Override
                        public void onNext(CheckUpdateRepo repo) {
                            // A response counts only when its success flag is set; a null response
                            // or success=false goes to onCheckFailed.
                            if (repo != null && repo.success) {

                                if (repo.data != null) {
                                    // patchMd5 is kept for the md5 check after download.
                                    // cachedVersion is replaced only after onCheckResult returns,
                                    // so during that callback it still holds the local version.
                                    patchMd5 = repo.data.patchMd5;
                                    // 如果本地版本和返回的 newVersion 不一样说明有新包
                                    onCheckResult(!cachedVersion.equals(repo.data.newVersion), repo);
                                    // 更新cachedVersion为 newVersion
                                    cachedVersion = repo.data.newVersion;
                                } else {
                                    // A successful response with no data is reported through
                                    // onCheckFailed, and onCheckResult is never called.
                                    onCheckFailed(repo.msg, repo.resultCode);
                                }
                            } else {
                                // A null response is reported with message "null" and code -1.
                                onCheckFailed(repo == null ? "null" : repo.msg, repo == null ? -1 : repo.resultCode);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Network errors give -1 and HTTP errors give their status code.
                            onCheckFailed(e.getMessage(), getErrorCode(e));
                        }
                        @Override
                        public void onComplete() {}
                    });
        }

        /**
         * 将下载的更新包复制到缓存包路径
         *
         * @return 是否复制成功
         */
        private boolean copyUpdateFileToCache() {
            // Copies from the update zip path (by default files/update/update.zip) to the cache zip
            // path (by default files/cache/cache.zip).
            final String zipPath = config.getUpdateZipPath(context);
            final String filePath = config.getCacheZipPath(context);
            // A false result makes updateCacheFile skip extraction and report onPrepared(false).
            return FileUtils.copyFile(zipPath, filePath);
        }

        /**
         * 发送报告http请求汇报更新结果
         */
        private void sendFeedback() {
            // Falls back to the default feedback path when the delegate gives none.
            final String feedbackUrl = config.getFeedbackUrl(context);

            // 回传版本为cacheVersion
            //此时的cachedVersion已经被修改为服务器上的版本
            final String h5Version = this.cachedVersion;
            // downloadSucceeded must be set before this call, because headers and body are built
            // from it together with the server version.
            Map<String, String> headers = config.getFeedbackHeaders(h5Version, downloadSucceeded);
            RequestBody body = config.getFeedbackRequestBody(h5Version, downloadSucceeded);
            Observable<UpdateFeedbackResponse> feedbackObservable;
            // Uses the same four-way choice as the check request, based on non-empty headers and a
            // non-null body.
            if (headers != null && !headers.isEmpty() && body != null) {
                feedbackObservable = api.submitFeedback(feedbackUrl, headers, body);
            } else if (body != null) {
                feedbackObservable = api.submitFeedbackBody(feedbackUrl, body);
            } else if (headers != null && !headers.isEmpty()) {
                feedbackObservable = api.submitEmptyFeedbackWithHeaders(feedbackUrl, headers);
            } else {
                feedbackObservable = api.submitEmptyFeedback(feedbackUrl);
            }
            feedbackObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getScheduler())
                    .subscribe(new Observer<UpdateFeedbackResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) { }
                        @Override
                        public void onNext(UpdateFeedbackResponse response) {
                            Logger.info(TAG, "onFeedbackResult successful. msg: " + (response != null ? response.msg : "null"));
                            // Any response the request produces counts as a successful feedback,
                            // whatever its content; HTTP errors arrive in onError instead.
                            onFeedbackResult(true, response);
                        }
                        @Override
                        public void onError(Throwable e) {
                            Logger.info(TAG, "onFeedbackResult error.");
                            // A failed feedback reaches the listener with false and a null
                            // response; the download outcome itself is not changed.
                            onFeedbackResult(false, null);
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }


        /**
         * 下载成功后的包体写进本地更新包路径
         */
        private void writeDownloadedFile (final ResponseBody responseBody) {
            // Writes the body to disk, then checks it against patchMd5 on the io scheduler. The
            // result is a code: -2 for a write failure, -3 for an md5 mismatch, 200 for success.
            Observable.create(new ObservableOnSubscribe<WriteFileResult>() {
                @Override
                    public void subscribe(ObservableEmitter<WriteFileResult> emitter) throws Exception {
                    boolean writeSuc = writeFile(responseBody);
                    WriteFileResult result = new WriteFileResult();
                    if (!writeSuc) {
                        // 写文件错误失败
                        result.message = "write file to local failed";
                        // Code -2 means the write failed, so no md5 check is attempted.
                        result.resultCode = -2;
                    } else if (!Md5Utils.checkFileMd5(config.getUpdateZipPath(context), patchMd5)) {
                        // 下载好的文件和接口返回的md5不同
                        result.resultCode = -3;
                        result.message = "check download file md5 error";
                    } else {
                        // 写入文件成功并且md5校验通过
                        result.resultCode = 200;
                        result.message = "success";
                    }
                    // One result is emitted; the Observer below reacts only to it.
                    emitter.onNext(result);
                }
            }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.getScheduler())
                    .subscribe(new Observer<WriteFileResult>() {
                @Override
                public void onSubscribe(Disposable d) { }
                @Override
                public void onNext(WriteFileResult result) {
                    Logger.info(TAG, "WriteFileResult: s.resultCode = " + result.resultCode);
                    // Any code other than 200 counts as a failed download. Feedback is sent before
                    // the listener hears of the failure, but the feedback request runs
                    // asynchronously, so its result may arrive after onDownloadFailed.
                    if (result.resultCode != 200) {
                        downloadSucceeded = false;
                        sendFeedback();
                        onDownloadFailed(result.message, result.resultCode);
                    } else {
                        // The flag is set before sendFeedback, because the feedback reads it.
                        downloadSucceeded = true;
                        sendFeedback();
                        // A verified download leads to onDownloadSuccess, not onPrepared. The
                        // listener decides the next step.
                        listener.onDownloadSuccess(UpdateTask.this);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // An exception thrown while writing or checking the file is also a failed
                    // download and is reported with -1 unless it is an HTTP error.
                    downloadSucceeded = false;
                    sendFeedback();
                    onDownloadFailed(e.getMessage(), getErrorCode(e));
                }
                @Override
                public void onComplete() { }
            });
        }

        /**
         * 解压本地 zip 包体 到zip所在目录
         * @param zipPath 下载好的zip包体本地路径
         * @return 是否解压成功
         */
        private boolean unzipFile(String zipPath) {
            File zipFile = new File(zipPath);
            // A missing zip fails at once, before any backup, deletion or callback.
            if (!zipFile.exists()) {
                return false;
            }

            String targetFolderCanonicalPath = null;
            // Entries are placed under the zip's own folder, and the path-escape checks below
            // compare against this folder.
            File targetFolder = zipFile.getParentFile();
            if (targetFolder != null) {
                // A canonical path is needed so that the outside-directory checks compare resolved
                // paths.
                targetFolderCanonicalPath = FileUtils.getCanonicalPathOrEmpty(targetFolder);
            }
            if (TextUtils.isEmpty(targetFolderCanonicalPath)) {
                Logger.error(TAG, "Fail to get parent canonical path of zip file " + zipFile.getName() + ", use parent str instead.");
                // Falls back to the plain parent string when canonicalization yields nothing; the
                // later checks then use that string as given.
                targetFolderCanonicalPath = zipFile.getParent();
            }

            // BUFFER is reused below to hold each read's byte count.
            int BUFFER = 1024;
            byte[] buffer = new byte[BUFFER];
            boolean unzipResult = true;
            ZipInputStream zipInputStream = null;
            OutputStream outputStream = null;
            // These paths and lists are filled during extraction and handled only after all
            // entries are written.
            String md5ListPath = null;
            String deleteListPath = null;
            String listPath = null;
            // Every extracted file path is recorded, including the md5, delete and list files, so
            // a failed check can remove all of them.
            List<String> downloadFiles = new ArrayList<>();
            List<String> zipFiles = new ArrayList<>();
            // Paths of renamed old files, used to restore or discard them once the final result is
            // known.
            List<String> backupFiles = new ArrayList<>();

            // The outer try handles failure to open the zip; the inner one handles errors while
            // reading entries.
            try {
                //zip文件读取流
                zipInputStream = new ZipInputStream(new FileInputStream(zipPath), config.getCharset());
                try {
                    ZipEntry entry;


                    String substr;
                    //解压缩文件
                    while ((entry = zipInputStream.getNextEntry()) != null) {
                        String fileZipName = entry.getName();

                        if (entry.isDirectory()) {
                            // Directory entry names end with a separator, so the last character is
                            // dropped; for example "js/" becomes "js".
                            substr = fileZipName.substring(0, fileZipName.length() - 1);
                            String packagePath = targetFolderCanonicalPath + File.separator + substr;
                            File packageFile = new File(packagePath);
                            // An entry that resolves outside the target folder, such as one using
                            // "../", throws, which stops extraction and marks the whole unzip as
                            // failed.
                            if (FileUtils.isOutsideDirectory(targetFolderCanonicalPath, packageFile))
                            {
                                throw new IOException("folder " + substr + " isn't safe to be zipped");
                            }
                            //  否则创建对应文件夹
                            packageFile.mkdirs();
                        } else {
                            String realPath = targetFolderCanonicalPath + File.separator + fileZipName;
                            File realFile = new File(realPath);
                            if(FileUtils.isOutsideDirectory(targetFolderCanonicalPath, realFile))
                            {
                                throw new IOException("file " + fileZipName + " isn't safe to be zipped");
                            }

                            // An existing file is renamed before it is overwritten so it can be
                            // put back on failure; for example "index.html" becomes
                            // "index.html.backup".
                            if (realFile.exists()) {
                                // save old file
                                String filePath = realFile.getPath() + ".backup";
                                realFile.renameTo(new File(filePath));
                                Logger.info(TAG, "already have file : rename it to" + filePath);
                                backupFiles.add(filePath);
                            }
                            String pureFileName = targetFolderCanonicalPath + File.separator + fileZipName;
                            File pureFileZip = new File(pureFileName);
                            // 确保路径中的路径目录都存在
                            FileUtils.ensureFileExists(pureFileZip);
                            // md5、删除列表、文件列表单独记录，在完成解压之后处理
                            if (fileZipName.endsWith("zip")) {
                                // Names are matched by suffix without a dot, and the first
                                // matching branch wins; nested zips are collected for extraction
                                // after this archive is done.
                                zipFiles.add(pureFileZip.getPath());
                            } else if (fileZipName.endsWith("md5")) {
                                // Only one md5, delete and list path is kept, so a later matching
                                // entry replaces an earlier one.
                                md5ListPath = pureFileZip.getPath();
                            } else if (fileZipName.endsWith("delete")) {
                                deleteListPath = pureFileZip.getPath();
                            } else if (fileZipName.endsWith("list")) {
                                listPath = pureFileZip.getPath();
                            }
                            Logger.info(TAG, "unzip file : " + fileZipName);
                            // 写出文件内容，并记录已解压的文件，校验失败时删除
                            outputStream = new FileOutputStream(pureFileZip);
                            // Reads until -1 marks the end of the current entry; the stream then
                            // moves on at the next getNextEntry call.
                            while ((BUFFER = zipInputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, BUFFER);
                                outputStream.flush();
                            }
                            outputStream.close();
                            // Recorded only after the entry is fully written and closed.
                            downloadFiles.add(pureFileZip.getPath());
                        }

                    }
                } catch (IOException e) {
                    // Files extracted before the error stay on disk and are recorded, so the
                    // failure handling below can delete them.
                    Logger.error(TAG, "unZipFile: IOException: " + e.getMessage());
                    unzipResult = false;
                } finally {
                    try {
                        // The zip stream is non-null here because the inner try is reached only
                        // after it was opened.
                        zipInputStream.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        Logger.error(TAG, "Fail to close io stream");
                    }
                }
            } catch (FileNotFoundException e) {
                // Thrown when the zip cannot be opened; nothing was extracted, so the later steps
                // find empty lists.
                Logger.error(TAG, "unZipFile: FileNotFoundException: " + e.getMessage());
                unzipResult = false;
            }

            //检查md5
            if (md5ListPath != null) {
                // 1.获取
                List<String> md5s = FileUtils.readLines(md5ListPath);
                // The md5 list is deleted right after it is read, whether or not the check passes.
                new File(md5ListPath).delete();
                // 2.对比
                if (md5s != null) {
                    for (String cmd5 : md5s) {
                        // A line without "=" is the md5 of the first nested zip; otherwise the
                        // line is "name=md5" relative to the target folder. For example
                        // "a/b.js=abc" checks target/a/b.js against "abc".
                        String[] md5Split = cmd5.split("=");
                        if (md5Split.length == 1) {
                            // 只有md5值时，校验第一个子zip包
                            if (zipFiles.isEmpty() || !Md5Utils.checkFileMd5(zipFiles.get(0), md5Split[0])) {
                                unzipResult = false;
                                break;
                            }
                        } else {
                            // 文件名=md5 形式，校验对应文件，不通过则需要删除下载文件
                            String md5FilePath = targetFolderCanonicalPath + File.separator + md5Split[0];
                            if (!Md5Utils.checkFileMd5(md5FilePath, cmd5.split("=")[1])) {
                                unzipResult = false;
                                break;
                            }
                        }
                    }
                }
            }

            // 删除下载文件
            if (!unzipResult) {
                // Removes every extracted file of this archive; the old versions come back later
                // through the backup renaming.
                Logger.info(TAG, "unzip:: check md5 error , delete all download file");
                List<String> deleteFiles = downloadFiles;
                for (String df : deleteFiles) {
                    new File(df).delete();
                }
            }

            //读取删除列表
            if (deleteListPath != null && unzipResult) {
                // Runs only after the md5 check has passed, and before nested zips are extracted,
                // so files from nested zips are not affected by this list.
                List<String> deleteList = FileUtils.readLines(deleteListPath);
                new File(deleteListPath).delete();
                for (String deletePath : deleteList) {
                    // Backslashes become the platform separator, and the line is appended to the
                    // target path with no separator added; a line like "\js\old.js" becomes target
                    // + "/js/old.js".
                    String filterPath = deletePath.replaceAll("\\\\", File.separator);
                    Logger.info(TAG, "read delete list: delete file : " + targetFolderCanonicalPath + filterPath);
                    String fileName = targetFolderCanonicalPath + filterPath;
                    File deleteFile = new File(fileName);
                    // Entries that resolve outside the target folder are skipped instead of
                    // failing the update.
                    if (FileUtils.isOutsideDirectory(targetFolderCanonicalPath, deleteFile)) {
                        Logger.error(TAG, "skip delete entry outside target folder: " + deletePath);
                        continue;
                    }
                    deleteFile.delete();
                }
            }

            //解压子模块文件
            if (zipFiles.size() > 0 && unzipResult) {
                // Each nested zip is extracted by this same method into its own parent folder,
                // with its own backups, md5 and list checks, and is deleted afterwards. One failed
                // nested zip fails the whole update.
                for (String cmd : zipFiles) {
                    Logger.info(TAG, "unzip sub file : " + cmd);
                    // The recursive call is evaluated first, so every nested zip is still
                    // extracted and deleted even after an earlier one failed.
                    unzipResult = unzipFile(cmd) && unzipResult;
                    new File(cmd).delete();
                }
            }

            //  检查文件完备, 有文件不存在则返回 false
            if (listPath != null && unzipResult) {
                // Each listed path is built the same way as the delete list paths, with
                // backslashes converted and the line appended directly to the target path.
                List<String> fileList = FileUtils.readLines(listPath);
                new File(listPath).delete();
                for (String lpath : fileList) {
                    String filePath = lpath.replaceAll("\\\\", File.separator);
                    Logger.info(TAG, "check file exit ?  " + targetFolderCanonicalPath + filePath);
                    String lp = targetFolderCanonicalPath + filePath;
                    File nf = new File(lp);
                    if (!nf.exists()) {
                        // This callback runs on the io thread that performs extraction, not on the
                        // main-thread scheduler.
                        onFileMissing();
                        // The first missing file ends the check.
                        unzipResult = false;
                        break;
                    }
                }
            }

            // On failure, each backup is renamed back by removing the ".backup" suffix; for
            // example "x.js.backup" becomes "x.js". Backups that no longer exist are skipped.
            if (!unzipResult) {
                Logger.info(TAG, "unzip file failed, use the backup file");
                List<String> backup = backupFiles;
                for (String bu : backup) {
                    File backupFile = new File(bu);
                    if (!backupFile.exists()) {
                        continue;
                    }
                    // 去掉 .backup 后缀恢复原文件名
                    String rname = bu.substring(0, bu.length() - ".backup".length());
                    backupFile.renameTo(new File(rname));
                }
            } else {
                // On success the old copies are no longer needed; nested zips handle their own
                // backups inside their own calls.
                Logger.info(TAG, "unzip file success , delete the backup file");
                List<String> backup = backupFiles;
                for (String bu : backup) {
                    File backupFile = new File(bu);
                    if (!backupFile.exists()) {
                        continue;
                    }
                    backupFile.delete();
                }
            }
            Logger.info(TAG, "unZipFile  " + zipPath + "  return :" + unzipResult);
            return unzipResult;
        }

        /**
         * 把 Response.body 写到更新包路径的zip上
         * @param responseBody 下载包体
         * @return true是下载成功，false下载失败
         */
        private boolean writeFile(ResponseBody responseBody) {
            try {
                // Always writes to the update zip path and overwrites any earlier download there.
                File destinationFile = new File(config.getUpdateZipPath(context));
                // 确认 destinationFile 路径里的 目录 存在
                FileUtils.ensureFileExists(destinationFile);
                // 把接口返回的 Response 写到destinationFile
                InputStream is = null;
                OutputStream os = null;
                try {
                    byte[] buff = new byte[4096];
                    is = responseBody.byteStream();
                    os = new FileOutputStream(destinationFile);
                    while(true) {
                        int read = is.read(buff);
                        if (read == -1) {
                            os.flush();
                            // True is returned only after the whole stream is copied and flushed,
                            // and the finally block closes both streams before the method returns.
                            return true;
                        }
                        os.write(buff, 0, read);
                    }
                } catch (IOException e) {
                    Logger.error(TAG, "download fail : " + e.getMessage());
                    // A read or write error leaves a partial file on disk and returns false, which
                    // the caller reports as code -2.
                    return false;
                } finally {
                    if (is != null) is.close();
                    if(os != null) os.close();
                }

            } catch (IOException e) {
                // Catches IOExceptions from the outer block, including those thrown while closing
                // the streams in the finally block.
                Logger.error(TAG, "download fail : " + e.getMessage());
                return false;
            }
        }

    }

    /**
     * Each getter asks the delegate first and uses its value unless it is null or empty; without a
     * delegate, the built-in defaults apply.
     */
    private static class FallbackConfig implements HostConfig {

        /**
         * Null until setConfig gives a non-null HostConfig.
         */
        private HostConfig delegate = null;

        FallbackConfig() {
            delegate = null;
        }

        private boolean hasDelegate() {
            return delegate != null;
        }

        public void setDelegate(HostConfig delegate) {
            this.delegate = delegate;
        }

        @Override
        public Map<String, String> getFeedbackHeaders(String version, boolean success) {
            // Delegate headers go through sanitize so that null values become empty strings before
            // they are sent.
            return hasDelegate() ? sanitize(delegate.getFeedbackHeaders(version, success)) : null;
        }

        @Override
        public String getFeedbackUrl(Context context) {
            String feedbackUrl = hasDelegate() ? delegate.getFeedbackUrl(context) : null;
            return TextUtils.isEmpty(feedbackUrl) ? FEEDBACK_URL : feedbackUrl;
        }

        @Override
        public String getUpdateZipPath(Context context) {
            String newZipPath = hasDelegate() ? delegate.getUpdateZipPath(context) : null;
            // Without a delegate path this is, for example, <files dir>/update/update.zip.
            return TextUtils.isEmpty(newZipPath) ? (context.getFilesDir() + File.separator + "update" + File.separator + UPDATE_FILE_ZIP) : newZipPath;
        }

        @Override
        public OkHttpClient getHttpClient() {
            OkHttpClient httpClient = hasDelegate() ? delegate.getHttpClient() : null;
            // The default client uses 60-second connect, read and write timeouts.
            return httpClient == null ? createDefaultClient() : httpClient;
        }

        @Override
        public String getLocalVersion(Context context) {
            String h5Version = hasDelegate() ? delegate.getLocalVersion(context) : null;
            // An empty delegate value falls back to SharedPreferences, and an unsaved version
            // reads as "".
            return TextUtils.isEmpty(h5Version) ? getH5Version(context, "") : h5Version;
        }

        @Override
        public String getCheckUpdateUrl (Context context) {
            String checkUpdateUrl = hasDelegate() ? delegate.getCheckUpdateUrl(context) : null;
            return TextUtils.isEmpty(checkUpdateUrl) ? CHECK_UPDATE_URL : checkUpdateUrl;
        }

        @Override
        public void saveLocalVersion(Context context, String cacheVersion) {
            if (hasDelegate()) {
                delegate.saveLocalVersion(context, cacheVersion);
            }
            // SharedPreferences is always written, so the fallback read returns the same version
            // even if the delegate later returns nothing.
            saveH5Version(context, cacheVersion);
        }

        @Override
        public RequestBody getCheckRequestBody(String version) {
            return hasDelegate() ? delegate.getCheckRequestBody(version) : null;
        }

        @Override
        public String getCacheZipPath(Context context) {
            String cacheZipPath = hasDelegate() ? delegate.getCacheZipPath(context) : null;
            // Without a delegate path this is, for example, <files dir>/cache/cache.zip.
            return TextUtils.isEmpty(cacheZipPath) ? (context.getFilesDir() + File.separator + "cache" + File.separator + CACHE_FILE_ZIP) : cacheZipPath;
        }

        @Override
        public Map<String, String> getCheckHeaders(String version) {
            return hasDelegate() ? sanitize(delegate.getCheckHeaders(version)) : null;
        }

        @Override
        public Charset getCharset() {
            // Zip entry names are always decoded with GBK here; the delegate is not consulted for
            // the charset.
            return Charset.forName("GBK");
        }

        @Override
        public RequestBody getFeedbackRequestBody(String version, boolean success) {
            return hasDelegate() ? delegate.getFeedbackRequestBody(version, success) : null;
        }

        private OkHttpClient createDefaultClient() {
            return new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
    }

    private static Map sanitize(Map<?, ?> origin) {
        return replaceNullValues(origin);
    }

    /**
     * A null config is ignored and the current delegate stays in place.
     */
    public void setConfig(HostConfig config) {
        if (config != null) {
            this.config.setDelegate(config);
        }
    }

    /**
     * Called once from init, so only the delegate set by then affects the client.
     */
    private OkHttpClient createHttpClient() {
        return config.getHttpClient();
    }

    private static String getH5Version (Context context, String defaultVersion) {
        return readH5Version(context, defaultVersion);
    }

    private static void saveH5Version (Context context, String cacheVersion) {
        writeH5Version(context, cacheVersion);
    }

    private static String readH5Version(Context pageContext, String defaultVersion) {
        // Reads and writes share the private preferences file "h5InfoFile" and the key
        // "h5Version".
        SharedPreferences sharedPreferences = pageContext.getSharedPreferences("h5InfoFile", Context.MODE_PRIVATE);
        return sharedPreferences.getString("h5Version", defaultVersion);
    }

    private static void writeH5Version(Context pageContext, String version) {
        SharedPreferences sharedPreferences = pageContext.getSharedPreferences("h5InfoFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("h5Version", version);
        // apply writes in the background, but reads in the same process see the new value at once.
        editor.apply();
    }

    /**
     * Changes the given map in place through Entry.setValue, so the map must allow updates; for
     * example {"token": null} becomes {"token": ""}, and null input returns null.
     */
    private static Map replaceNullValues(Map jsons) {
        if (jsons == null) {
            return null;
        }
        Iterator it = jsons.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if (pair.getValue() == null) {
                pair.setValue("");
            }
        }
        return jsons;
    }
}
