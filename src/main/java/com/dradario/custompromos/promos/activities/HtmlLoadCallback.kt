package com.dradario.custompromos.promos.activities

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import app.banner.AssetLoader
import com.dradario.custompromos.R

internal class HtmlLoadCallback(private val state: UrlLoadConsumer<*>) : AssetLoader.LoadCallback {
    override fun onLoaded(html: String) {
        // Cancels the pending timeout callback before the page is shown.
        state.handler.removeCallbacks(state.callback)
        state.activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        val mimeType = "text/html"
        // The same charset name goes in both the MIME type string and the encoding argument.
        val charset = Charsets.UTF_8.name()
        val mimeTypeAndEncoding = "$mimeType; charset=$charset"
        state.activity.findViewById<WebView>(R.id.webView).loadData(html, mimeTypeAndEncoding, charset)
    }

    override fun onError(e: Throwable) {
        // Any load failure closes the promo with the error result.
        state.activity.closePromoWithError()
    }
}
