package ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.presenter3.SimpleViewDelegate
import com.dradario.piano.android.R
import app.dialog.DialogModel
import app.dialog.Navigable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a simple message alert with one positive button and, when a subclass asks for it, a cancel
 * button.
 */
open class MessageDialog(private val activity: Activity) : SimpleViewDelegate<DialogModel>(DialogModel::class), Navigable {

    protected open fun getButtonTextRes(): Int = android.R.string.ok

    protected open fun hasCancelButton() = false

    override suspend fun showNoInternetMessage() {
        showMessage(R.string.message_no_internet_connection)
    }

    override suspend fun showErrorMessage() {
        showMessage(R.string.message_error)
    }

    private suspend fun showMessage(messageRes: Int) {
        withContext(Dispatchers.Main) {
            val builder = AlertDialog.Builder(activity).apply {
                setMessage(activity.getString(messageRes))
                // Inside apply `this` is the builder, so the dialog is passed explicitly.
                setPositiveButton(getButtonTextRes(), PositiveClickListener(this@MessageDialog))
                // Only subclasses that override hasCancelButton get a second button.
                if (hasCancelButton()) {
                    setNegativeButton(android.R.string.cancel, NegativeClickListener(this@MessageDialog))
                }
                setCancelable(false)
            }
            builder.show()
        }
    }

    /**
     * The view states of BaseView: the main-thread dispatcher, and a plain alert on the activity.
     */
    override val router: CoroutineDispatcher
        get() = Dispatchers.Main.immediate

    private var dialog: AlertDialog? = null

    override fun showEmpty() = Unit

    override fun showError(message: String) {
        showDialog("", message)
    }

    override fun showDialog(title: String, message: String) {
        hideDialog()
        dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /**
         * The bound presenter, for the button listeners.
         */
        @JvmStatic
        fun getModel(dialog: MessageDialog): DialogModel = dialog.presenter
    }
}
