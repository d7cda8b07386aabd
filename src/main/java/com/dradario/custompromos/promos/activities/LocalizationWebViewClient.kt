/*
 * Pushes the activity's current locale into each loaded page: when a page finishes loading, it
 * works out a language tag from the locale and passes it to the page's
 * window._banner.setLocalization script call.
 */
package com.dradario.custompromos.promos.activities

import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewClient
import app.functional.isChinese
import app.functional.locale
import java.util.Locale

class LocalizationWebViewClient internal constructor(private val activity: HtmlActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        val locale = activity.locale

        // Traditional Chinese is reported to the banner as "zh_Hant", every other locale by its language code
        val isChinese = locale.isChinese &&
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) locale.script.equals("Hant", ignoreCase = true) else locale.country == Locale.TRADITIONAL_CHINESE.country)
        val language = if (isChinese) "zh_Hant" else locale.language

        // No result callback is given, so whatever the script returns is ignored.
        view.evaluateJavascript("window._banner.setLocalization('$language')", null)
    }
}
