/*
 * Shows a no-connection-to-store dialog on the purchaser's activity and runs the given action if
 * the dialog is cancelled; the function does not wait for the user to respond.
 */
package purchase

import androidx.appcompat.app.AlertDialog
import com.dradario.piano.android.R

private class ShowStoreErrorCoroutine(
    private val purchaser: AndroidPurchaser,
    private val onCancelAction: () -> Unit
) {
    suspend fun showStoreError() {
        val alertDialog = AlertDialog.Builder(purchaser.activity)
            .setMessage(R.string.message_no_connection_to_store)
            .setPositiveButton(
                android.R.string.ok,
                DismissOnClickListener.INSTANCE
            )
            .setOnCancelListener(CancelCallbackListener(onCancelAction))
        alertDialog.show()
    }
}
