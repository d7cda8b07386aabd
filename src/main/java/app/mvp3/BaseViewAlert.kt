package app.mvp3

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The alert in which a screen's [BaseView] shows its messages and errors, one at a time. */
class BaseViewAlert(private val context: () -> Context) {
    private var dialog: AlertDialog? = null

    fun show(title: String, message: String) {
        hide()
        dialog = AlertDialog.Builder(context())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
