/*
 * Shows the HTML promo in a full-screen WebView. onCreate builds the view, or closes with an error
 * if an intent extra is missing. Each onStart subscribes to providerSubject to load the URL and
 * posts a fresh timeout runnable. onStop disposes the subscription and removes that runnable.
 * Because of this pairing, a return from the background restarts the full timeout, and a stopped
 * activity is never closed by a stale timer.
 */
package com.dradario.custompromos.promos.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.functional.hasAllExtras
import app.ui.util2.ActivityUtils
import com.dradario.custompromos.R
import dependencies.AppComponent
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * Activity that shows an HTML promo loaded from the URL passed in the intent (see HtmlPromo),
 * closing it as failed when the page does not arrive within the timeout.
 */
internal class HtmlActivity : FullscreenOrientatedActivity() {

    private var disposable: Disposable? = null
    private var timeoutHandler: Handler? = null
    private var pendingTimeout: HtmlTimeoutRunnable? = null

    /**
     * JavaScript is enabled below, which lint would otherwise flag.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val expectedExtras = arrayOf(
            EXTRA_CAMPAIGN_ID,
            EXTRA_KEY_HTML_URL,
            EXTRA_KEY_TIMEOUT_SECONDS
        )

        if (hasAllExtras(intent, expectedExtras, HtmlMissingExtraLogger)) {
            setContentView(R.layout.activity_html)

            val webView = findViewById<WebView>(R.id.webView)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = LocalizationWebViewClient(this)
            webView.setOnLongClickListener(ConsumingLongClickListener.INSTANCE)
            findViewById<View>(R.id.buttonClose).setOnClickListener { closePromo() }
        } else {
            // The layout is never set here, so onStart finds no URL extra and returns before
            // subscribing or posting a timeout.
            closePromoWithError()
        }
    }

    override fun onStart() {
        super.onStart()
        // Returns only when the URL extra is absent, which onCreate already handled by closing
        // with an error.
        val htmlUrl = intent.getStringExtra(EXTRA_KEY_HTML_URL) ?: return
        // For example, 15 becomes 15000 ms below. The default 0 applies only if the extra is not
        // an int, and then the runnable is due at once.
        val timeoutSeconds = intent.getIntExtra(EXTRA_KEY_TIMEOUT_SECONDS, 0)
        val handler = Handler(Looper.getMainLooper())
        val timeoutRunnable = HtmlTimeoutRunnable(this)

        // Loads the page once the promo dependencies are published; HtmlLoadCallback removes the
        // timeout when the page arrives.
        disposable = providerSubject.subscribe(
            UrlLoadConsumer<AppComponent>(this, htmlUrl, handler, timeoutRunnable),
            Functions.ON_ERROR_MISSING
        )
        handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong()))
        timeoutHandler = handler
        pendingTimeout = timeoutRunnable
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
        // Nulling the fields makes a later onStop a no-op. The next onStart posts a new runnable.
        pendingTimeout?.let { timeoutHandler?.removeCallbacks(it) }
        pendingTimeout = null
        timeoutHandler = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again each time focus comes back, for example after a dialog or
        // the notification shade.
        if (hasFocus) ActivityUtils.hideSystemUi(this)
    }

    /**
     * Super is not called, so back ends the promo through closePromo, the same path as the close
     * button.
     */
    override fun onBackPressed() {
        closePromo()
    }

    companion object {
        const val TAG = "HtmlActivity"

        /**
         * All three keys are required by hasAllExtras in onCreate.
         */
        const val EXTRA_CAMPAIGN_ID = "campaignId"
        const val EXTRA_KEY_HTML_URL = "htmlUrl"
        const val EXTRA_KEY_TIMEOUT_SECONDS = "timeoutSeconds"
    }
}
