/*
 * Attaches a click handler to the first occurrence of a piece of text in a spannable.
 * setClickSpanByRes first formats that text from a string resource.
 */
package app.ui

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import app.common.Logger

/**
 * Makes a piece of text inside a spannable clickable. Text that does not occur is left as it is.
 */
object SpanClickHelper {

    private const val TAG = "SpanClickHelper"

    fun setClickSpan(context: Context, spannable: Spannable, text: String, onClick: () -> Unit) {
        val start = spannable.indexOf(text)
        // indexOf of an empty string is 0, so the empty check is needed to keep an empty span from
        // being set. Both cases only log and return.
        if (text.isEmpty() || start < 0) {
            Logger.error(TAG, "setClickSpan, text not found: $text")
            return
        }
        // With exclusive-exclusive flags, text typed later at either edge does not join the link.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }
        }, start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The link is the text of textResId formatted with formatArg: "%s policy" with "Privacy" links
     * "Privacy policy".
     */
    fun setClickSpanByRes(
        context: Context,
        spannable: Spannable,
        textResId: Int,
        formatArg: String,
        onClick: () -> Unit
    ) {
        setClickSpan(context, spannable, context.getString(textResId, formatArg), onClick)
    }
}
