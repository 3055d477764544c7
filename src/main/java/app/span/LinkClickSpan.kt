/*
 * Styles a span used for text links and leaves the click to subclasses, since onClick here does
 * nothing.
 */
package app.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in running text: drawn in the theme's accent colour without an underline. */
open class LinkClickSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        val value = android.util.TypedValue()
        // If the theme lacks colorAccent, the paint keeps its current colour. The underline is
        // removed either way.
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) {
            ds.color = value.data
        }
        ds.isUnderlineText = false
    }
}
