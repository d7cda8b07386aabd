/*
 * Handles the outcome of an AssetLoader HTML load using the UrlLoadConsumer's shared handler,
 * callback and activity. On success it cancels the pending callback, hides the progress bar and
 * shows the HTML in the web view. On error it closes the promo with the error result.
 */
package com.dradario.custompromos.promos.activities

import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import app.banner.AssetLoader
import com.dradario.custompromos.R

internal class HtmlLoadCallback(private val state: UrlLoadConsumer<*>) : AssetLoader.LoadCallback {
    override fun onLoaded(html: String) {
        // Cancelling the pending callback first keeps it from running after the page has already
        // loaded.
        state.handler.removeCallbacks(state.callback)
        state.activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        val mimeType = "text/html"
        // The charset name goes in the MIME type string; the data itself is passed base64-encoded.
        val charset = Charsets.UTF_8.name()
        val mimeTypeAndEncoding = "$mimeType; charset=$charset"
        // Encoding the UTF-8 bytes as base64 means characters such as '#' or '%' in the HTML are
        // not read as URL syntax by loadData.
        val encodedHtml = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
        state.activity.findViewById<WebView>(R.id.webView).loadData(encodedHtml, mimeTypeAndEncoding, "base64")
    }

    override fun onError(e: Throwable) {
        state.activity.closePromoWithError()
    }
}
