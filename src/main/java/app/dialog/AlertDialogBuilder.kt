/*
 * Extends AlertDialog.Builder with a positive-button overload that records whether to embolden the
 * button. show() then applies that flag.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog builder. A positive button can be emphasised: its text is shown bold
 * once the dialog is up.
 */
class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    /**
     * The flag stays set until the three-argument setPositiveButton is called again; the plain
     * overloads leave it unchanged.
     */
    private var emphasisePositive = false

    fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?, emphasised: Boolean): AlertDialogBuilder {
        emphasisePositive = emphasised
        setPositiveButton(text, listener)
        return this
    }

    override fun show(): AlertDialog {
        val dialog = super.show()
        // This runs after super.show() because the dialog's buttons exist only once the dialog is
        // created. getButton gives null when no positive button was set.
        if (emphasisePositive) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTypeface(null, Typeface.BOLD)
        }
        return dialog
    }
}
