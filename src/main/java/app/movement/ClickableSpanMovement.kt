package app.movement

import android.text.method.LinkMovementMethod

/** Lets the clickable spans of a text view receive taps. */
object ClickableSpanMovement : LinkMovementMethod()
