/*
 * Shows a privacy-protection agreement, read from an HTML asset, as clickable rich text and lets
 * the user save a text copy to the shared Documents folder. onCreate binds the views, then
 * showPrivacyContent reads and parses the asset, and setupPrivacyLinks attaches four click actions
 * before the text reaches the TextView. The download action gathers the text and file name on the
 * main thread, writes through MediaStore on the IO dispatcher, then returns to the main thread for
 * a snackbar whose action opens a file browser, with the system document picker as fallback.
 * scrollView is kept so getInsetTarget can hand it to the base class.
 */
package com.oplus.tips.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.common.FeatureUtils
import app.common.Logger
import app.insets.BaseToolbarActivity
import app.res.IdRes
import app.res.LayoutIds
import app.res.StringRes
import app.tips.utils.JumpUtils
import app.ui.PrivacyTextBuilder
import app.ui.SpanClickHelper
import app.ui.bindTopMarginToAppBar
import app.ui.getResString
import app.ui.startActivitySafe
import app.ui.startActivitySafeOr
import com.coui.appcompat.scrollview.COUIScrollView
import com.coui.appcompat.snackbar.COUISnackBar
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 隐私保护详情页面，承载协议 HTML 展示、链接跳转与协议下载保存操作。
 */
class PrivacyProtectDetailActivity : BaseToolbarActivity() {
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Stays null until onCreate finds it; getInsetTarget returns this field as is.
     */
    private var scrollView: COUIScrollView? = null

    /**
     * 页面工具栏标题。
     */
    private fun getToolbarTitle(): String {
        return resources.getString(StringRes.privacy_protect_title)
    }

    /**
     * 记录页面内容区域容器。
     */
    private var contentLayout: RelativeLayout? = null

    /**
     * 记录页面承载完整协议 HTML 的容器。
     */
    private var privacyText: TextView? = null

    /**
     * 初始化隐私保护详情页，并加载协议 HTML 内容。
     *
     * @param savedInstanceState Activity 重建时传入的状态数据，没有缓存时为 null。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(LayoutIds.activity_privacy_protect_detail)
        setupToolbar(getToolbarTitle())
        coordinatorLayout = findViewById(IdRes.coordinator_layout)
        contentLayout = findViewById(IdRes.content_layout)
        privacyText = findViewById(IdRes.privacy_text)
        // Nested scrolling and the app-bar top margin are applied only when the scroll view is
        // found.
        scrollView = findViewById<COUIScrollView>(IdRes.scroll_view)?.also { target ->
            target.isNestedScrollingEnabled = true
            target.bindTopMarginToAppBar(getAppBarLayout())
        }
        // Runs after privacyText is looked up; earlier, the null-safe text assignment would
        // silently do nothing.
        showPrivacyContent()
    }

    /**
     * 读取当前机型对应的隐私协议 HTML 内容。
     *
     * @return 隐私协议的 HTML 原始内容；未读取到内容时返回空字符串。
     */
    private fun readPrivacyHtml(): String {
        // The old asset is chosen only when FeatureUtils.isCompanyNotSupported() is true.
        val assetName = if (FeatureUtils.isCompanyNotSupported()) {
            "protect_privacy_old.htm"
        } else {
            "protect_privacy.htm"
        }
        // The whole asset is read in one read call into a buffer sized by available(); use closes
        // the stream even though the return happens inside the lambda.
        assets.open(assetName).use { input ->
            val length = input.available()
            val buffer = ByteArray(length)
            val readLength = input.read(buffer)
            // An empty asset gives a zero-length buffer, read returns 0, and the method returns an
            // empty string.
            return if (readLength > 0) {
                String(buffer, Charsets.UTF_8)
            } else {
                ""
            }
        }
    }

    /**
     * 加载隐私协议 HTML，并渲染到页面文本控件。
     */
    private fun showPrivacyContent() {
        val privacyHtml = readPrivacyHtml()
        // Html.fromHtml yields styled text; wrapping it in SpannableString makes it Spannable so
        // click spans can be added.
        val spannable = SpannableString(Html.fromHtml(privacyHtml, Html.FROM_HTML_MODE_COMPACT))
        // Links are attached before the text is set, so the TextView receives the spannable with
        // its click spans.
        setupPrivacyLinks(spannable)
        privacyText?.text = spannable
    }

    /**
     * 为协议中的 span 绑定点击动作。
     *
     * @param spannable 已通过 Html 解析完成、可用于设置点击链接的富文本对象。
     */
    private fun setupPrivacyLinks(spannable: SpannableString) {
        // The first two links are matched by a string value resolved here; the last two pass a
        // string resource id plus an extra string to setClickSpanByRes.
        SpanClickHelper.setClickSpan(this, spannable, getString(StringRes.privacy_download_link)) {
            // 下载协议文档到文档目录。
            downloadPrivacy()
        }

        SpanClickHelper.setClickSpan(this, spannable, getString(StringRes.personal_info_list_link)) {
            // 打开个人权限列表页。
            JumpUtils.jumpPersonalInfoListActivity(this)
        }

        SpanClickHelper.setClickSpanByRes(
            this,
            spannable,
            StringRes.privacy_policy_link,
            getString(StringRes.privacy_protect_title)
        ) {
            // 打开在线隐私政策页。
            JumpUtils.jumpToPrivacyPolicyPage(this)
        }

        SpanClickHelper.setClickSpanByRes(
            this,
            spannable,
            StringRes.privacy_feedback_link,
            "https://www.brand.example/cn/privacy-feedback/"
        ) {
            Logger.debug(TAG, "initPersonalInfoEnd, 跳转到《feedback服务链接》")
            openUrl("https://www.brand.example/cn/privacy-feedback/")
        }

        // Without a LinkMovementMethod, a TextView does not pass taps on to clickable spans.
        privacyText?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 通过 ACTION_VIEW 跳转到指定 URL。
     *
     * @param url 要打开的网页地址，由协议中的 span 链接提供。
     */
    private fun openUrl(url: String) {
        // The URL is parsed into an ACTION_VIEW intent and launched through
        // JumpUtils.startActivitySafe.
        JumpUtils.startActivitySafe(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * 将当前隐私协议文本保存到公共 Documents 目录。
     */
    private fun downloadPrivacy() {
        // Returns silently if the content layout was not found in onCreate.
        val contentLayout = contentLayout ?: return
        // The text and file name are both obtained on the main thread before launching, so the IO
        // block only writes strings.
        val privacyText = PrivacyTextBuilder.buildPrivacyText(contentLayout)

        val fileName = getResString(StringRes.privacy_download_file_name)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = saveTextToDocument(
                    this@PrivacyProtectDetailActivity,
                    fileName,
                    privacyText
                )
                // A false result shows nothing here; saveTextToDocument has already logged the
                // failure.
                if (result) {
                    // The snackbar is a UI operation, so it is built and shown on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        val snackBar = COUISnackBar.make(
                            window.decorView.findViewById<View>(android.R.id.content),
                            getString(StringRes.privacy_download_success),
                            2000
                        )
                        snackBar.setAction(StringRes.privacy_download_open) {
                            openFileManager()
                        }
                        snackBar.show()
                    }
                }
            } catch (e: Throwable) {
                // Catches anything thrown in the coroutine body, including snackbar creation.
                Logger.error(TAG, "downLoadPrivacy, e:$e")
            }
        }
    }

    /**
     * 打开文件管理器定位协议文档所在目录。
     */
    private fun openFileManager() {
        Logger.debug(TAG, "openDocumentPathByFM")
        val toOpen = Intent()
        // A custom browse action with the Documents directory passed in the CurrentDir extra;
        // NEW_TASK starts it in its own task.
        toOpen.action = "oplus.intent.action.filemanager.BROWSER_FILE"
        toOpen.putExtra("CurrentDir", "/storage/emulated/0/Documents")
        toOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The lambda passed to startActivitySafeOr leads to openDocumentUi as the fallback.
        startActivitySafeOr(toOpen) {
            openDocumentUi()
        }
    }

    /**
     * 使用系统文档 UI 打开 Documents 目录。
     */
    private fun openDocumentUi() {
        Logger.debug(TAG, "openFile by documentUI")
        // 构造 Documents 目录默认打开项。
        val documentUri =
            Uri.parse("content://com.android.externalstorage.documents/document/primary:Documents")
        // ACTION_OPEN_DOCUMENT opens the system picker, and EXTRA_INITIAL_URI below asks it to
        // start in Documents.
        val toOpen = Intent(Intent.ACTION_OPEN_DOCUMENT)
        toOpen.addCategory(Intent.CATEGORY_DEFAULT)

        // 授予临时读取权限。
        toOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // 使用系统支持的 EXTRA_INITIAL_URI 定位目录。
        toOpen.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentUri)
        toOpen.type = "*/*"
        startActivitySafe(toOpen)
    }

    /**
     * 将文本内容写入公共 Documents 目录。
     *
     * @param context Android 上下文，用于访问 ContentResolver 写入 MediaStore。
     * @param fileName 保存到 Documents 后的目标文件名。
     * @param text 即将写入文档的完整文本内容。
     * @return `true` 表示文档写入与收尾更新成功，`false` 表示插入、写入或更新失败。
     */
    private fun saveTextToDocument(context: Context, fileName: String, text: String): Boolean {
        // 使用公共外部存储根 URI 插入文档。
        val contentUri = MediaStore.Files.getContentUri("external_primary")
        // IS_PENDING set to 1 hides the new entry from other apps until it is cleared after
        // writing.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        }
        try {
            // 插入文档并拿到可写 URI。
            val insertedUri = context.contentResolver.insert(contentUri, values)
            // A null insert means no row was created, so nothing is written.
            if (insertedUri == null) {
                Logger.error(TAG, "saveTextToDocument, invalid insertedUri")
                return false
            }

            val bufferedWriter = BufferedWriter(
                OutputStreamWriter(
                    context.contentResolver.openOutputStream(insertedUri, "w"),
                    Charsets.UTF_8
                )
            )
            // use closes the writer and the underlying output stream even if write throws.
            bufferedWriter.use { writer ->
                writer.write(text)
                writer.flush()
            }

            // 写入完成后解除 pending，使文件可被正常扫描。
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)

            val updated = context.contentResolver.update(insertedUri, values, null, null)
            // True only if at least one row was updated, which publishes the file.
            return updated > 0
        } catch (e: Throwable) {
            Logger.error(TAG, "save text to Document fail: ${e.message}")
        }

        // Reached only after an exception was caught and logged.
        return false
    }

    override fun getLogTag() = "PrivacyProtectDetailActivity"

    /**
     * May be null if the scroll view is missing from the layout or onCreate has not run.
     */
    override fun getInsetTarget() = scrollView

    companion object {
        /**
         * Same text as getLogTag, used for this class's own Logger calls.
         */
        private const val TAG = "PrivacyProtectDetailActivity"
    }
}
