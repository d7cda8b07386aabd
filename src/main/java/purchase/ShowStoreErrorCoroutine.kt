package purchase

import androidx.appcompat.app.AlertDialog
import com.dradario.piano.android.R

private class ShowStoreErrorCoroutine(
    private val purchaser: AndroidPurchaser,
    private val onCancelAction: () -> Unit
) {
    suspend fun showStoreError() {
        // The dialog is built on the purchaser's activity; onCancelAction is handed to
        // CancelCallbackListener.
        val alertDialog = AlertDialog.Builder(purchaser.activity)
            .g(R.string.message_no_connection_to_store)
            .n(
                android.R.string.ok,
                DismissOnClickListener
            )
            .l(CancelCallbackListener(onCancelAction))
        alertDialog.s()
    }
}
