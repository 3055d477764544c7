/*
 * Settings page with two preferences: one opens the privacy-protection detail screen, and the
 * other opens a dialog for withdrawing consent. Withdrawing records a statistics event, clears the
 * user-notice agreement and finishes every app task. dialogKey marks the dialog as open; it is
 * saved into the instance state, and when the view is recreated, restoreState opens the dialog
 * again. The dialog message carries a tappable link, which needs ClickableSpanMovement to receive
 * taps.
 */
package app.privacy

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.insets.BaseInsetsFragment
import app.common.Logger
import app.common.PreferencesUtil
import app.common.StatisticsUtils
import app.tips.utils.JumpUtils
import app.ui.UiUtils
import com.coui.appcompat.preference.COUIJumpPreference
import com.coui.appcompat.preference.COUIPreference
import app.span.LinkClickSpan
import app.res.PrivacyPage
import app.res.StringRes
import app.dialog.AlertDialogBuilder
import app.theme.ColorRes
import app.movement.ClickableSpanMovement

/**
 * 隐私保护和声明
 */
class PrivacyFragment : BaseInsetsFragment() {

    private var infoPreference: COUIJumpPreference? = null
    private var cancelPreference: COUIPreference? = null
    private var dialogKey: String? = null
    // The open cancel dialog, closed with the fragment; restoreState shows it again after recreation.
    private var privacyDialog: AlertDialog? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(PrivacyPage.preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPreferences()
        restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        privacyDialog?.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.debug(TAG, "onSaveInstanceState, showDialogKey: $dialogKey")
        // Only the presence of a string under this key matters to restoreState, not its value.
        dialogKey?.let { outState.putString(KEY_CLOSE_DIALOG_SHOWN, it) }
    }

    private fun bindPreferences() {
        infoPreference = findPreference("pref_info_protect")
        cancelPreference = findPreference("pref_privacy_cancel")
        infoPreference?.apply {
            // The summary stays null if the fragment has no context.
            summary = this@PrivacyFragment.context?.resources?.getString(StringRes.info_protect_summary)
            setOnPreferenceClickListener { jumpDetail() }
        }
        cancelPreference?.apply {
            val cancelSummary = SpannableString(getString(StringRes.privacy_cancel_title))
            cancelSummary.setSpan(
                ForegroundColorSpan(requireContext().resources.getColor(ColorRes.cancel_summary_color)),
                0, cancelSummary.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            summary = cancelSummary
            setOnPreferenceClickListener { cancelPrivacy() }
        }
    }

    override fun getPageTitle(): String {
        // The title is empty when the fragment is detached, since context is then null.
        return context?.getString(StringRes.privacy_title) ?: ""
    }

    private fun cancelPrivacy(): Boolean {
        // Returning true still marks a rapid click as handled, so nothing else acts on it.
        if (UiUtils.isRapidClick()) {
            return true
        }
        showPrivacyDialog()
        return true
    }

    private fun showPrivacyDialog() {
        // This is set before the dialog is built, so a state save while the dialog is up restores
        // it.
        dialogKey = KEY_NEED_SHOW_PRIVACY_DIALOG
        val builder = AlertDialogBuilder(requireContext())
        // The link text is formatted into the detail string, so buildLinkedMessage can locate it
        // with indexOf.
        val info = "${getString(StringRes.privacy_cancel_message)}\n${getString(StringRes.privacy_cancel_detail, getString(StringRes.privacy_protect_link))}"
        builder.setTitle(requireContext().getString(StringRes.privacy_cancel_title))
        builder.setMessage(buildLinkedMessage(info, getString(StringRes.privacy_protect_link)))
        builder.setCancelable(false)
        builder.setPositiveButton(requireContext().getString(StringRes.privacy_cancel_dismiss), { dialog, _ ->
            // Closed by the user: a later state save must not bring it back.
            dialogKey = null
            dialog.dismiss()
        }, true)
        // This is the confirming action. The dialog is not dismissed here; onDestroy dismisses
        // privacyDialog when the fragment goes away.
        builder.setNegativeButton(requireContext().getString(StringRes.privacy_cancel_confirm)) { dialog, _ ->
            StatisticsUtils.reportUserNotesClick(activity, "2")
            PreferencesUtil.setAgreeToUserNotice(false)
            closeAllTasks()
        }
        val dialog = builder.show()
        privacyDialog = dialog
        // The message view is looked up after show, when the dialog's views exist. Without this
        // movement method, the link span would not react to taps.
        val msg: TextView? = dialog.findViewById(android.R.id.message)
        msg?.movementMethod = ClickableSpanMovement
    }

    private fun buildLinkedMessage(
        fullText: String,
        linkText: String
    ): SpannableStringBuilder {
        val builder: SpannableStringBuilder = SpannableStringBuilder(fullText)
        // Only the first occurrence of linkText is linked. If it is absent, indexOf gives -1 and
        // setSpan rejects the negative start.
        val start: Int = fullText.indexOf(linkText)
        builder.setSpan(
            object : LinkClickSpan(requireContext()) {
                override fun onClick(widget: View) {
                    JumpUtils.jumpPrivacyProtectDetailActivity(activity)
                }
            },
            start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    private fun closeAllTasks() {
        val manager: ActivityManager =
            context?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks: MutableList<ActivityManager.AppTask> = manager.appTasks
        // Each task of this app is finished and removed from the recents list.
        for (task: ActivityManager.AppTask in appTasks) {
            task.finishAndRemoveTask()
        }
        // If no app tasks are reported, this falls back to finishing this activity and the ones
        // below it with the same affinity.
        if (appTasks.isEmpty()) {
            activity?.finishAffinity()
        }
    }

    private fun jumpDetail(): Boolean {
        JumpUtils.jumpPrivacyProtectDetailActivity(activity)
        return true
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        runCatching {
            // Any non-null saved string reopens the dialog. Exceptions are logged instead of
            // propagating.
            if (savedInstanceState != null && savedInstanceState.getString(
                    KEY_CLOSE_DIALOG_SHOWN
                ) != null
            ) {
                // showPrivacyDialog sets dialogKey again, so the open state survives further
                // recreations.
                showPrivacyDialog()
            }
        }.onFailure { e: Throwable? -> Logger.error(TAG, "getSavedInstanceState, e: " + e?.message) }
    }

    companion object {
        private const val TAG = "PrivacyFragment"
        private const val KEY_CLOSE_DIALOG_SHOWN = "CloseDialogShown"
        private const val KEY_NEED_SHOW_PRIVACY_DIALOG = "need_show_privacy_dialog"
    }
}
