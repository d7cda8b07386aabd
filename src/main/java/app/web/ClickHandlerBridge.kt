/*
 * Receives click ids from page JavaScript through a WebView interface and maps four known ids to
 * analytics calls; any other id is ignored.
 */
package app.web

import android.webkit.JavascriptInterface
import app.analytics9.AnalyticsTracker

class ClickHandlerBridge(private val analyst: AnalyticsTracker) {

    @JavascriptInterface
    fun clickHandler(id: String) {
        when (id) {
            "manage_link_tap" -> analyst.logOpen()
            "cancel_link_tap" -> analyst.logPause()
            "manage_tap" -> analyst.logClose()
            "cancel_tap" -> analyst.logStop()
        }
    }
}
