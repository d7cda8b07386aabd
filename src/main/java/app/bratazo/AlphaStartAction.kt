package app.bratazo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * Opens the promoted app's store page for a cross-promotion click; the click's tracking link goes
 * along as the install referrer. The page opens on the main thread, through LanviTecTaskAction.
 */
class AlphaStartAction(private val context: Context) {

    fun execute(url: String, packageName: String) {
        val storeLink = "market://details?id=$packageName&referrer=${Uri.encode(url)}"
        Handler(Looper.getMainLooper()).post(LanviTecTaskAction(this, storeLink))
    }

    fun handleResult(result: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
